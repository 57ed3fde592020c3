/*
 * Wraps one public url string, set by the constructor and writable afterwards.
 */
package app.model.holder;

public class UrlHolder {
    public String url;

    public UrlHolder(String url) {
        this.url = url;
    }
}

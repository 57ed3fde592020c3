/*
 * Wraps one public name string, set by the constructor and writable afterwards.
 */
package app.model.holder;

public class NameHolder {
    public String name;

    public NameHolder(String name) {
        this.name = name;
    }
}

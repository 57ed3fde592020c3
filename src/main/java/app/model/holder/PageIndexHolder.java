/*
 * Wraps one public int index, set by the constructor and writable afterwards.
 */
package app.model.holder;

public class PageIndexHolder {
    public int index;

    public PageIndexHolder(int index) {
        this.index = index;
    }
}

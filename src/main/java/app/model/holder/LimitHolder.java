/*
 * Wraps one public int size, set by the constructor and writable afterwards.
 */
package app.model.holder;

public class LimitHolder {
    public int size;

    public LimitHolder(int size) {
        this.size = size;
    }

}

/*
 * Wraps one public int offset, set by the constructor and writable afterwards.
 */
package app.model.holder;

public class OffsetHolder {
    public int offset;

    public OffsetHolder(int offset) {
        this.offset = offset;
    }

}

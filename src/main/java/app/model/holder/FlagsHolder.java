/*
 * Carries a pending and a locked flag, both set through the constructor and publicly writable
 * afterwards.
 */
package app.model.holder;

public class FlagsHolder {

    public boolean pending = false;
    public boolean locked = false;

    public FlagsHolder(boolean pending, boolean locked) {
        this.pending = pending;
        this.locked = locked;
    }
}

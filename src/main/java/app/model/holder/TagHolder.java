/*
 * Wraps one tag string whose reference cannot change after construction.
 */
package app.model.holder;

public class TagHolder {
    public final String tag;

    public TagHolder(String tag) {
        this.tag = tag;
    }
}

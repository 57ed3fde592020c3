/*
 * Wraps one label string whose reference cannot change after construction.
 */
package app.model.holder;

public class LabelHolder {
    public final String label;

    public LabelHolder(String label) {
        this.label = label;
    }
}

/*
 * Wraps one public text string, set by the constructor and writable afterwards.
 */
package app.model.holder;

public class TopDialogMessage {
    public String text;

    public TopDialogMessage(String text) {
        this.text = text;
    }
}

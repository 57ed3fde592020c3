/*
 * Holds a final reference to the dialog it is built with; ComplainDialog creates one that wraps
 * itself.
 */
package app.dialog.listeners;

/**
 * Ties the report dialog's reason list to the dialog: a picked reason is stored on it.
 */
public class ComplainDialogHelper {
    public final ComplainDialog dialog;

    public ComplainDialogHelper(ComplainDialog dialog) {
        this.dialog = dialog;
    }
}

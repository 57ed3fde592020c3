/*
 * An adapter callback holding the ComplainDialogHelper it receives. ComplainDialog installs it as
 * the reason adapter's callback in its constructor.
 */
package app.dialog.listeners;

import com.torvadex.mvp.ui.adapter.ComplainReasonAdapter;

/**
 * The reason list's callback: ComplainReasonListener reaches the dialog through its helper.
 */
public class ComplainDialogReasonListener implements ComplainReasonAdapter.ReasonCallback {
    public final ComplainDialogHelper helper;

    public ComplainDialogReasonListener(ComplainDialogHelper helper) {
        this.helper = helper;
    }
}

package app.dialog.listeners;

import com.torvadex.mvp.ui.adapter.ComplainReasonAdapter;

/**
 * The reason list's callback: ComplainReasonListener reaches the dialog through this$0.
 */
public class ComplainDialogHelper$ReasonListener implements ComplainReasonAdapter.ReasonCallback {
    public final ComplainDialogHelper this$0;

    public ComplainDialogHelper$ReasonListener(ComplainDialogHelper helper) {
        this.this$0 = helper;
    }
}

/*
 * Click handler that only dismisses the ComplainBottomDialog it was built with. It reports no
 * event and submits nothing.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.ComplainBottomDialog;

public class ComplainDismissListener implements View.OnClickListener {
    public final ComplainBottomDialog dialog;

    public ComplainDismissListener(ComplainBottomDialog complainBottomDialog) {
        this.dialog = complainBottomDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

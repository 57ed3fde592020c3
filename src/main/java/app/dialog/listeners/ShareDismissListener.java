/*
 * Click handler that only dismisses the WisShareWebClientDialog, closing it without sharing
 * anything.
 */
package app.dialog.listeners;

import android.view.View;

import app.ui.widget.dialog.WisShareWebClientDialog;

public class ShareDismissListener implements View.OnClickListener {

    public final WisShareWebClientDialog dialog;

    public ShareDismissListener(WisShareWebClientDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

package app.dialog.listeners;

import android.view.View;

/**
 * Closes the share action dialog without sharing or reporting anything.
 */
public class ShareDismissListener implements View.OnClickListener {

    public final ShareActionDialog dialog;

    public ShareDismissListener(ShareActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}

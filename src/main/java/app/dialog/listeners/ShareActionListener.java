package app.dialog.listeners;

import android.view.View;

import app.core.util.share.ShareManager;

public class ShareActionListener implements View.OnClickListener {

    public final ShareActionDialog dialog;

    public ShareActionListener(ShareActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A missing JSON key or a share failure is only logged. The finally block always closes
        // the dialog.
        try {
            ShareManager.Holder.INSTANCE
              .shareAction(dialog.shareJson.getString("title"),
                dialog.shareJson.getString("content"),
                dialog.shareJson.getString("img"),
                dialog.shareJson.getString("url"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
        }
    }
}

package app.dialog.listeners;

import android.view.View;

import org.json.JSONException;

import app.core.util.share.ShareManager;

public class ShareContentListener implements View.OnClickListener {

    public final ShareActionDialog dialog;

    public ShareContentListener(ShareActionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Unlike the action share, no title is passed here. JSON errors and other exceptions are
        // only logged. The finally block always closes the dialog.
        try {
            ShareManager.Holder.INSTANCE
              .shareContent(
                dialog.shareJson.getString("content"),
                dialog.shareJson.getString("img"),
                dialog.shareJson.getString("url"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
        }
    }
}

/*
 * Shares to Twitter through the ShareManager singleton, passing content, img and url from
 * dialog.data. Unlike ShareActionListener, it passes no title.
 */
package app.dialog.listeners;

import android.view.View;

import org.json.JSONException;

import app.core.util.share.ShareManager;
import app.ui.widget.dialog.WisShareWebClientDialog;

public class ShareContentListener implements View.OnClickListener {

    public final WisShareWebClientDialog dialog;

    public ShareContentListener(WisShareWebClientDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            ShareManager.Holder.INSTANCE
              .shareTwitter(
                dialog.data.getString("content"),
                dialog.data.getString("img"),
                dialog.data.getString("url"));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
        }
    }
}

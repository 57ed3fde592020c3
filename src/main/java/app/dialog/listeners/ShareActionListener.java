/*
 * Shares to Facebook through the ShareManager singleton, passing the title, content, img and url
 * read from dialog.data. Any exception is printed and swallowed.
 */
package app.dialog.listeners;

import android.view.View;

import app.core.util.share.ShareManager;
import app.ui.widget.dialog.WisShareWebClientDialog;

public class ShareActionListener implements View.OnClickListener {

    public final WisShareWebClientDialog dialog;

    public ShareActionListener(WisShareWebClientDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        try {
            ShareManager.Holder.INSTANCE
              .shareFacebook(dialog.data.getString("title"),
                dialog.data.getString("content"),
                dialog.data.getString("img"),
                dialog.data.getString("url"));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The finally block closes the dialog whether the share call succeeded or threw.
            dialog.dismiss();
        }
    }
}

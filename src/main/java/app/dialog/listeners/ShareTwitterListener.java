/*
 * Shares the content, image url and link to Twitter through ShareManager, then closes the share
 * dialog. A click event is reported first when nightMode is true.
 */
package app.dialog.listeners;

import android.view.View;

import app.readstat.StatsReporter;
import app.core.util.share.ShareManager;
import com.torvadex.mvp.ui.dialog.WisShareDialog;

public class ShareTwitterListener implements View.OnClickListener {

    public final WisShareDialog dialog;

    public ShareTwitterListener(WisShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.nightMode){
            StatsReporter.reportEvent("reading_share_twitter_btn");
        }
        // Returning here leaves the dialog open, although the event above may already have been
        // reported.
        if (dialog.shareInfo == null) {
            return;
        }
        // Failures such as a null share_data are printed, and the finally block still dismisses
        // the dialog.
        try {
            ShareManager.Holder.INSTANCE.shareTwitter(dialog.shareInfo.getShare_data().getContent(), dialog.shareInfo.getShare_data().getImgurl(),dialog.shareInfo.getShare_data().getUrl());


        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
        }
    }
}

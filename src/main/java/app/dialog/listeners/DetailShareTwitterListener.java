/*
 * Shares the book detail's content, image url and link to Twitter through ShareManager and then
 * closes the dialog. A click event is reported first when autoShare is set.
 */
package app.dialog.listeners;

import android.view.View;

import app.readstat.StatsReporter;
import app.core.util.share.ShareManager;
import com.torvadex.mvp.ui.dialog.WIsDetailShareBookDialog;

public class DetailShareTwitterListener implements View.OnClickListener {

    public final WIsDetailShareBookDialog dialog;

    public DetailShareTwitterListener(WIsDetailShareBookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.autoShare){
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

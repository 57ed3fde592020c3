/*
 * Shares the title, content, image url and link to Facebook through ShareManager, then closes the
 * share dialog. A click event is reported first when nightMode is true.
 */
package app.dialog.listeners;

import android.view.View;

import app.readstat.StatsReporter;
import app.core.util.share.ShareManager;
import com.torvadex.mvp.ui.dialog.WisShareDialog;

public class ShareFacebookListener  implements View.OnClickListener {

    public final WisShareDialog dialog;

    public ShareFacebookListener(WisShareDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The event is reported even when shareInfo is null and nothing is shared.
        if(dialog.nightMode){
            StatsReporter.reportEvent("reading_share_facebook_btn");
        }
        // With no share info the dialog stays open.
        if(dialog.shareInfo==null)
            return;
        ShareManager.Holder.INSTANCE.shareFacebook(dialog.shareInfo.getShare_data().getTitle(),dialog.shareInfo.getShare_data().getContent(),
                dialog.shareInfo.getShare_data().getImgurl(),dialog.shareInfo.getShare_data().getUrl());
        dialog.dismiss();
    }
}

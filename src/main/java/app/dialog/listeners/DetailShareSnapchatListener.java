/*
 * Shares only the book detail's image url to Snapchat through ShareManager with the "snap" target,
 * then closes the dialog.
 */
package app.dialog.listeners;

import android.view.View;

import app.core.util.share.ShareManager;
import com.torvadex.mvp.ui.dialog.WIsDetailShareBookDialog;

public class DetailShareSnapchatListener  implements View.OnClickListener {

    public final WIsDetailShareBookDialog dialog;

    public DetailShareSnapchatListener(WIsDetailShareBookDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if(dialog.shareInfo==null)
            return;
        // The finally block dismisses the dialog whether the share succeeds, throws or is skipped;
        // only a null shareInfo above leaves it open.
        try {
            dialog.shareInfo.getShare_data().getContent();
            String imgurl = dialog.shareInfo.getShare_data().getImgurl();
            dialog.shareInfo.getShare_data().getUrl();
            // A null image url skips sharing but still closes the dialog.
            if (imgurl != null) {
                ShareManager.Holder.INSTANCE.shareImage(imgurl, "snap");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            dialog.dismiss();
        }
    }
}

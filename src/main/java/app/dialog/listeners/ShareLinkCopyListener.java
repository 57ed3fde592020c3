/*
 * Copies the book's share url to the system clipboard, shows a link-copied toast and closes the
 * dialog half a second later. The url comes from dialog.shareInfo, which ShareBookInfoCallback
 * sets on a status-1 reply. If that field is unset, the exception is caught and printed and the
 * dialog stays open.
 */
package app.dialog.listeners;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.torvadex.R;
import com.torvadex.mvp.ui.dialog.WIsDetailShareBookDialog;

import app.util.ResourceUtils;
import app.util.ToastUtil;

public class ShareLinkCopyListener implements View.OnClickListener {

    public final WIsDetailShareBookDialog dialog;
    public final LinearLayout layout;

    public ShareLinkCopyListener(WIsDetailShareBookDialog dialog,
      LinearLayout layout) {
        this.dialog = dialog;
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // cm is declared outside the try block, but it is only used inside it.
        ClipboardManager cm = null;
        try {
            ClipData mClipData = ClipData.newPlainText("text",
              dialog.shareInfo.getShare_data()
                .getUrl());
            cm = (ClipboardManager) dialog.activity.getSystemService(
              Context.CLIPBOARD_SERVICE);
            // 将 ClipData 内容放到系统剪贴板里。
            cm.setPrimaryClip(mClipData);
            ToastUtil.showToast(ResourceUtils.getString2(R.string.link_copy));
            // Dismissal is posted through the layout with a 500 ms delay, so the dialog closes
            // after the toast has been requested, not at the same moment.
            layout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialog.dismiss();
                }
            }, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Builds a bottom sheet in code from four tappable rows for an item a web page shared. Two rows
 * hand the dialog to share listeners, one copies the item's url to the clipboard, and one is
 * handed to a dismiss listener. Rows stack top to bottom in the order addItem is called. show()
 * then stretches the window across the bottom of the screen.
 */
package app.ui.widget.dialog;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvadex.R;

import org.json.JSONObject;

import app.util.ResourceUtils;
import app.util.ToastUtil;
import app.dialog.listeners.ShareActionListener;
import app.dialog.listeners.ShareContentListener;
import app.dialog.listeners.ShareDismissListener;

/**
 * Bottom share sheet for what a web page asked to share. data holds title, content, img and url.
 */
public class WisShareWebClientDialog extends Dialog {
    /**
     * Public, and read by the copy row only when it is tapped, so replacing it after construction
     * changes which url gets copied.
     */
    public JSONObject data;

    public WisShareWebClientDialog(Context context, JSONObject data) {
        super(context, R.style.dialog1);
        this.data = data;
        LinearLayout sheet = new LinearLayout(context);
        sheet.setOrientation(LinearLayout.VERTICAL);
        sheet.setBackgroundColor(ResourceUtils.getColor(R.color.web_background));
        addItem(sheet, R.string.web_share_facebook, new ShareActionListener(this));
        addItem(sheet, R.string.web_share_twitter, new ShareContentListener(this));
        // The sheet is dismissed before the copy; optString does not throw when the url key is
        // missing, so the copy and the toast still happen.
        addItem(sheet, R.string.web_share_copy, v -> {
            dismiss();
            ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("text", this.data.optString("url")));
            ToastUtil.showShortMessage(ResourceUtils.getString(R.string.web_share_copied));
        });
        addItem(sheet, R.string.web_share_cancel, new ShareDismissListener(this));
        setContentView(sheet);
    }

    private void addItem(LinearLayout sheet, int text, View.OnClickListener action) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setTextSize(16);
        item.setGravity(Gravity.CENTER);
        // Converts 14 dp to pixels by screen density and truncates: density 2.75 gives 38.5, so 38
        // px on every side.
        int pad = (int) (14 * getContext().getResources().getDisplayMetrics().density);
        item.setPadding(pad, pad, pad, pad);
        item.setOnClickListener(action);
        sheet.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void show() {
        super.show();
        // The window's attributes are changed after super.show(), making the sheet span the full
        // width and sit on the bottom edge.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }
}

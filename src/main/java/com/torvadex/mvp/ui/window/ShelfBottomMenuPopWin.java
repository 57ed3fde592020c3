/*
 * Shows a full-width bottom bar with "select all" and "delete" actions for shelf management. Both
 * actions share the caller's single click listener, which can tell them apart by view id. The
 * popup is neither focusable nor outside-touchable, and it is shown at a fixed gravity and offset
 * on a given anchor.
 */
package com.torvadex.mvp.ui.window;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.torvadex.R;

import app.util.ResourceUtils;

public class ShelfBottomMenuPopWin extends PopupWindow {

    private Context mContext;
    private View.OnClickListener mOnClickListener;

    private TextView selectall;
    private TextView delete_txt;

    public ShelfBottomMenuPopWin(Context context,
                                 View.OnClickListener itemsOnClick) {
        // Any failure while inflating or looking up the views is only printed; in that case the
        // popup can still exist with null fields.
        try {
            this.mContext = context;
            this.mOnClickListener = itemsOnClick;
            LayoutInflater inflater = LayoutInflater.from(mContext);
            View view = inflater.inflate(R.layout.history_manager, null);
            this.setWidth(LayoutParams.MATCH_PARENT);
            this.setHeight(LayoutParams.WRAP_CONTENT);
            // Leaving the popup unfocusable and not outside-touchable keeps the screen behind it
            // receiving input while the bar is shown.
            this.setFocusable(false);
            this.setOutsideTouchable(false);
            this.setContentView(view);
            selectall = (TextView) view.findViewById(R.id.selectall);
            delete_txt = (TextView) view.findViewById(R.id.delete_txt);

            selectall.setOnClickListener(mOnClickListener);

            delete_txt.setOnClickListener(mOnClickListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void dissmissShelfBottomMenuWindow() {
        this.dismiss();
    }

    public void setDelete(String text) {
        // Fills the string resource's format placeholder with the text the caller passes in, for
        // example a selected count.
        delete_txt.setText(String.format(ResourceUtils.getString(R.string.delete_s),text));
    }

    public void showShelfBottomMenuWindow(View view, int gravity, int x, int y) {
        // A null anchor is ignored, so nothing is shown and no exception is raised.
        if (view != null) {
            this.showAtLocation(view, gravity, x, y);
        }
    }
}

/*
 * Shows a bottom share sheet for one book, with buttons for four platforms and a cancel action,
 * each handled by a listener that receives this dialog. The constructor inflates, binds and wires
 * the layout and pins the window to the bottom at full width. Each show() optionally recolours the
 * sheet and resizes the window after it is shown. While shareInfo is still null, it also posts a
 * form request for the book's share data in the background with ShareInfoCallback.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisShareInfoBean;
import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.ui.view.style.PageStyle;

import app.dialog.listeners.ShareCancelListener;
import app.dialog.listeners.ShareFacebookListener;
import app.dialog.listeners.ShareInfoCallback;
import app.dialog.listeners.ShareInstagramListener;
import app.dialog.listeners.ShareSnapchatListener;
import app.dialog.listeners.ShareTwitterListener;
import app.net.callback.HttpRequests;
import app.util.ResourceUtils;

import common.util.DimenConvert;

import java.util.HashMap;

public class WisShareDialog extends Dialog {

    @BindView(R.id.rootview)
    public LinearLayout rootview;
    @BindView(R.id.line)
    public View line;
    @BindView(R.id.cancle)
    public TextView cancle;
    @BindView(R.id.share_fb)
    public LinearLayout share_fb;

    @BindView(R.id.share_qq)
    public LinearLayout share_tw;

    @BindView(R.id.share_ins)
    public LinearLayout share_ins;

    @BindView(R.id.share_snap)
    public LinearLayout share_snap;
    public String bookId;
    /**
     * Null until something assigns it; while it stays null, every show() sends the request again.
     */
    public WisShareInfoBean shareInfo;
    /**
     * When false, show() keeps the colours from the layout and ignores the page style.
     */
    public boolean nightMode = false;
    public final Activity activity;

    public WisShareDialog(Activity activity, String bookId, boolean nightMode) {
        super(activity, R.style.BottomAnimDialogStyle);
        this.activity = activity;
        this.bookId = bookId;
        this.nightMode = nightMode;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.share_dialog_layout, null);
        ButterKnife.bind(this, view);
        Window dialogWindow = getWindow();
        share_fb.setOnClickListener(new ShareFacebookListener(this));
        share_tw.setOnClickListener(new ShareTwitterListener(this));
        share_ins.setOnClickListener(new ShareInstagramListener(this));
        share_snap.setOnClickListener(new ShareSnapchatListener(this));
        // Looks the cancel view up again by id instead of using the bound cancle field; both refer
        // to the same id in this layout.
        view.findViewById(R.id.cancle).setOnClickListener(new ShareCancelListener(this));
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        // Binding and listeners are set on the inflated view before it becomes the content, which
        // works because ButterKnife binds against view directly.
        setContentView(view);
    }

    @Override
    public void show() {
        try {
            // With nightMode on, the page style picks between dark and light backgrounds for the
            // root, the divider and the cancel bar. Any exception here is dropped, and the sheet
            // is shown anyway.
            if (nightMode) {
                if (ReadConfig.getInstance().getPageStyle() == PageStyle.NIGHT) {
                    rootview.setBackground(ResourceUtils.getDrawable2(R.drawable.share_back_night));
                    line.setBackgroundColor(Color.parseColor("#3b3b3d"));
                    cancle.setBackgroundColor(Color.parseColor("#272729"));
                } else {
                    line.setBackgroundColor(Color.parseColor("#e5e5e5"));
                    rootview.setBackground(ResourceUtils.getDrawable2(R.drawable.share_back));
                    cancle.setBackgroundColor(Color.parseColor("#f6f6f6"));
                }
            }
        } catch (Exception e) {

        }
        super.show();
        // Size is set again after super.show(): full width, as tall as the content.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(attributes);
        if (shareInfo == null) {
            // The form carries type set to book_share and bid set to this dialog's bookId.
            HashMap params = DimenConvert.mapOf("type", "book_share");
            params.put("bid", bookId);
            HttpRequests.subscribeInBackground(HttpRequests.postFormRequest("http://android.readerapp.example/getshareinfo.do", WisShareInfoBean.class, params), new ShareInfoCallback(this));
        }
    }
}

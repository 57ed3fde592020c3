/*
 * Bottom sheet that shares a book through four social targets or a copied link. The constructor
 * binds the layout, attaches a listener holding this dialog to each target and to cancel, and
 * docks the window at the bottom at full width. On every show, if shareInfo is still null, it
 * requests share data for bookId in the background and passes the result to ShareBookInfoCallback.
 * This class never assigns shareInfo itself, so the request is repeated on each show until the
 * field is set from outside.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisShareInfoBean;

import common.util.DimenConvert;
import app.dialog.listeners.DetailShareFacebookListener;
import app.dialog.listeners.DetailShareInstagramListener;
import app.dialog.listeners.DetailShareSnapchatListener;
import app.dialog.listeners.DetailShareTwitterListener;
import app.dialog.listeners.ShareBookCancelListener;
import app.dialog.listeners.ShareBookInfoCallback;
import app.dialog.listeners.ShareLinkCopyListener;
import app.net.callback.HttpRequests;

import java.util.HashMap;

public class WIsDetailShareBookDialog extends Dialog {
    public final Activity activity;

    @BindView(R.id.share_fb)
    public LinearLayout share_fb;
    /**
     * Bound to the share_qq view id; this is the row that receives the Twitter share listener
     * below.
     */
    @BindView(R.id.share_qq)
    public LinearLayout share_tw;
    @BindView(R.id.share_ins)
    public LinearLayout share_ins;
    @BindView(R.id.share_snap)
    public LinearLayout share_snap;
    public String bookId;
    public WisShareInfoBean shareInfo;
    public boolean autoShare = false;

    public WIsDetailShareBookDialog(Activity host, String bookId,
                                    boolean autoShare) {
        super(host, R.style.BottomAnimDialogStyle);
        activity = host;
        this.bookId = bookId;
        this.autoShare = autoShare;
        LayoutInflater inflater = (LayoutInflater) host
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.share_dialog_layout, null);
        // Binding runs on the inflated view before it becomes the content view, so the fields are
        // ready for the listener wiring that follows.
        ButterKnife.bind(this, view);

        Window dialogWindow = this.getWindow();

        // Same id and same view tree as share_fb, so fb and share_fb refer to one view.
        LinearLayout fb = view.findViewById(R.id.share_fb);


        fb.setOnClickListener(new DetailShareFacebookListener(this));

        share_tw.setOnClickListener(new DetailShareTwitterListener(this));


        share_ins.setOnClickListener(new DetailShareInstagramListener(this));

        share_snap.setOnClickListener(new DetailShareSnapchatListener(this));

        // The copy-link row has no bound field: it is made visible here, and its listener receives
        // the row itself.
        LinearLayout copyLink = view.findViewById(R.id.share_copylink);
        copyLink.setVisibility(View.VISIBLE);
        copyLink.setOnClickListener(new ShareLinkCopyListener(this, copyLink));

        view.findViewById(R.id.cancle).setOnClickListener(
                new ShareBookCancelListener(this));

        // show sets the width again, and adds a WRAP_CONTENT height, after the window is
        // displayed.
        dialogWindow.setGravity(Gravity.BOTTOM); // 显示在底部
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取窗口对象的参数
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; // 宽度填满屏幕的宽度
        dialogWindow.setAttributes(lp);
        // 设置Content
        this.setContentView(view);
    }

    @Override
    public void show() {
        super.show();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);

        if (shareInfo == null) {
            // The form carries type book_share and the book id as bid; a null bookId goes into the
            // HashMap unchanged.
            HashMap<String, String> params = DimenConvert.newHashMap("type", "book_share");
            params.put("bid", bookId);
            HttpRequests.subscribeInBackground(HttpRequests.postFormRequest("http://api.bookhub.example/getshareinfo.do",
                    WisShareInfoBean.class, params), new ShareBookInfoCallback(this));
        }
    }
}

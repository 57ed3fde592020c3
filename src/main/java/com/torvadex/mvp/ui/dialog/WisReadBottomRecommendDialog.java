package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.torvadex.R;

import app.dialog.listeners.BottomRecommendCloseListener;

/**
 * The dialog a reader of an unshelved book gets on leaving: add the book to the shelf, or close.
 * "Add to library" goes through BottomRecommendCloseListener (dismiss, then clickAdd); "not now"
 * calls clickClose.
 */
public class WisReadBottomRecommendDialog extends Dialog {

    public interface ActionListener {
        void clickAdd();

        void clickClose();
    }

    public final String bid;
    public ActionListener listener;

    public WisReadBottomRecommendDialog(Context context, String bid) {
        super(context, R.style.dialog1);
        this.bid = bid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_read_bottom_recommend);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        findViewById(R.id.rp_recommend_add).setOnClickListener(new BottomRecommendCloseListener(this));
        findViewById(R.id.rp_recommend_close).setOnClickListener(v -> {
            if (listener != null) {
                listener.clickClose();
            }
        });
    }
}

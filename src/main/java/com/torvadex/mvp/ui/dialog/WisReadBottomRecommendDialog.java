package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.torvadex.R;

/**
 * The dialog a reader of an unshelved book gets on leaving: add the book to the shelf, or close.
 * The recommendations and preview it shows belong to the leaving-the-reader work; here it carries
 * the book and the actions the reader listens to.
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
}

package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.torvadex.R;

/**
 * The reader's coins dialog (balance, top-up, tasks) for a book. Its content belongs to the coins
 * work; here it is the dialog the reader opens and closes.
 */
public class WisReadCoinsDialog extends Dialog {

    public final String bid;

    public WisReadCoinsDialog(Context context, String bid) {
        super(context, R.style.dialog1);
        this.bid = bid;
    }
}

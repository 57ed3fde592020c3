/*
 * A bare Dialog subclass whose protected constructor only passes its context to Dialog.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class WisShareReviewDialog extends Dialog {
    protected WisShareReviewDialog(Context context) {
        super(context);
    }
}

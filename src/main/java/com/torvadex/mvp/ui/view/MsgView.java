/*
 * Text view for the unread badge. Both constructors only pass their arguments through: the
 * one-argument form serves code and the two-argument form serves XML inflation.
 */
package com.torvadex.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The unread-count badge that BadgeHelper fills: a text view showing the count.
 */
public class MsgView extends AppCompatTextView {

    public MsgView(Context context) {
        super(context);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

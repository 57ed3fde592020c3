/*
 * Text view subclass used as a layout tag. Each constructor passes its arguments straight to
 * AppCompatTextView, so XML attributes and styles apply unchanged, and the three-argument form
 * lets a default style attribute be given.
 */
package com.torvadex.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The app's text view in layouts; it draws and behaves as a plain text view.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

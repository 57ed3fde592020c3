/*
 * Keeps touches from the children by intercepting every event while dispatch is false; while it is
 * true, RelativeLayout's own interception decides.
 */
package com.torvadex.mvp.ui.widget.collection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout whose children can be cut off from touches: with setDispatch(false) the layout
 * keeps every touch from them until setDispatch(true).
 */
public class CustomRela extends RelativeLayout {
    private boolean dispatch = true;

    public CustomRela(Context context) {
        super(context);
    }

    public CustomRela(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDispatch(boolean dispatch) {
        this.dispatch = dispatch;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting sends the events to this layout's onTouchEvent, and a child already in a
        // gesture gets a cancel.
        return !dispatch || super.onInterceptTouchEvent(ev);
    }
}

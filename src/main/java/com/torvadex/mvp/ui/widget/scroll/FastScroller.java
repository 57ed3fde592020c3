/*
 * Behaves as a plain FrameLayout. Both constructors only pass through, and the one taking
 * attributes lets it be inflated from XML.
 */
package com.torvadex.mvp.ui.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The drag handle beside a FastScrollRecyclerView that FastScrollListener reports on.
 */
public class FastScroller extends FrameLayout {

    public FastScroller(Context context) {
        super(context);
    }

    public FastScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Adds nothing to RecyclerView: its constructors pass straight to the matching ones, so it lays
 * out, scrolls and recycles as RecyclerView does.
 */
package com.torvadex.mvp.ui.widget.scroll;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The reader drawer's chapter list: a RecyclerView with its scroll bar shown (android:scrollbars in
 * the layout) so long lists can be scanned.
 */
public class FastScrollRecyclerView extends RecyclerView {

    public FastScrollRecyclerView(Context context) {
        super(context);
    }

    /**
     * Layout inflation uses this constructor, and the scroll-bar attributes are read there.
     */
    public FastScrollRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FastScrollRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

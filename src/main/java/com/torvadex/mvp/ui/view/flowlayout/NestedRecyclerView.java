/*
 * RecyclerView subclass whose three constructors only forward to RecyclerView, so in everything
 * this class itself decides it measures, scrolls and recycles like its parent. The two- and
 * three-argument forms let it be inflated from XML with attributes and a default style.
 */
package com.torvadex.mvp.ui.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView placed inside a scroll view (the detail page's tags), where the outer view does
 * the scrolling.
 */
public class NestedRecyclerView extends RecyclerView {

    public NestedRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

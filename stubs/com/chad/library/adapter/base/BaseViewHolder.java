// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served here): the members this app calls.
package com.chad.library.adapter.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashSet;

/** A row holder that finds its child views by id once and keeps them. */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    private final LinkedHashSet<Integer> nestViews = new LinkedHashSet<>();

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /** Shows the view when visible is true, else hides it with GONE. */
    public BaseViewHolder setGone(@IdRes int viewId, boolean visible) {
        View view = getView(viewId);
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Marks child views that sit inside the row (a card, a nested list) as part of the row. */
    public BaseViewHolder setNestView(@IdRes int... viewIds) {
        // This stub only records the ids, whereas the library's setNestView also registers click
        // and long-click listeners on these views.
        for (int viewId : viewIds) {
            nestViews.add(viewId);
        }
        return this;
    }

    public LinkedHashSet<Integer> getNestViews() {
        return nestViews;
    }
}

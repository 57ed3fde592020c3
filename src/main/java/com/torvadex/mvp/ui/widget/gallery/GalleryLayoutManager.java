/*
 * A linear layout manager that reports each visible item's offset from the centre to a transformer
 * and, when scrolling stops, the centred item to a listener. Snapping and both reports need g
 * attached to the list and h added as its scroll listener, which this class does not do itself. On
 * the first layout with items it scrolls to c, clamped to the last position. Every completed
 * layout and every scroll runs transformItems again.
 */
package com.torvadex.mvp.ui.widget.gallery;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.core.ui.view.widget.gallery.GalleryTransformer;

/**
 * A strip (0 horizontal, 1 vertical) whose items snap to its centre. n is the list it serves, c the
 * position brought into view first, g the snap helper that centres an item, h the scroll listener
 * that tells m which item is centred once the strip settles, and l changes the items by their
 * distance from the centre.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    /** Told the centred item when the strip settles. */
    public interface e_2 {
        void a(RecyclerView recyclerView, View item, int position);
    }

    public int c;
    public RecyclerView n;
    public GalleryTransformer l;
    public e_2 m;
    public final LinearSnapHelper g = new LinearSnapHelper();
    public final RecyclerView.OnScrollListener h = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            transformItems();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the idle state reports, so a fling notifies once, when it stops.
            if (newState != RecyclerView.SCROLL_STATE_IDLE || m == null) {
                return;
            }
            // The snap helper picks the child nearest the centre.
            View centred = g.findSnapView(GalleryLayoutManager.this);
            if (centred != null) {
                m.a(recyclerView, centred, getPosition(centred));
            }
        }
    };
    private boolean firstLayout = true;

    public GalleryLayoutManager(int orientation) {
        super(null, orientation, false);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Runs once, and only when there are items, so an empty first layout still leaves the
        // later one to scroll to c. A c past the end, such as 10 with 4 items, becomes 3.
        if (firstLayout && state.getItemCount() > 0) {
            firstLayout = false;
            scrollToPosition(Math.min(c, state.getItemCount() - 1));
        }
        super.onLayoutChildren(recycler, state);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        transformItems();
    }

    /** Gives each item its distance from the centre, in widths (heights) of the strip: 0 centred. */
    private void transformItems() {
        if (l == null) {
            return;
        }
        boolean horizontal = getOrientation() == HORIZONTAL;
        float size = horizontal ? getWidth() : getHeight();
        // Before the strip has a size, no fraction can be worked out.
        if (size <= 0) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            float itemCentre = horizontal ? (getDecoratedLeft(item) + getDecoratedRight(item)) / 2f
                    : (getDecoratedTop(item) + getDecoratedBottom(item)) / 2f;
            // Here fraction = (item centre - strip centre) / strip size, capped to [-1, 1]. On a
            // 1000 px strip, an item centred at 750 gets 0.25, one at 1300 gets 0.8, and one at
            // 2000 is held at 1.
            float fraction = Math.max(-1f, Math.min(1f, (itemCentre - size / 2f) / size));
            l.transformItem(this, item, fraction);
        }
    }
}

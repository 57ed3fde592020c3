/*
 * Flow layout manager. onLayoutChildren places every adapter item afresh on each layout pass,
 * wrapping at the right padding, and records the content height in totalHeight. Scrolling then
 * only shifts the children already laid out by verticalOffset. Nothing is recycled during
 * scrolling, so every item within maxLine stays attached.
 */
package com.torvadex.mvp.ui.view.genres;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out left to right and starts a new line when the next item would pass the right
 * padding, like words in a paragraph. Lines taller than the list scroll vertically.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /** How far the lines are scrolled up, in pixels. */
    private int verticalOffset = 0;
    /** Height of all lines plus the vertical padding. */
    private int totalHeight = 0;
    /** The most lines laid out; items that would start a further line are left out. 0 = no limit. */
    private int maxLine = 0;

    /**
     * Takes effect on the next layout pass. 0 or a negative value means no limit, since only
     * maxLine > 0 is checked.
     */
    public void setMaxLine(int maxLine) {
        this.maxLine = maxLine;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // All views are scrapped and laid out again from item 0, so positions always follow the
        // current width and item count.
        detachAndScrapAttachedViews(recycler);
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int x = left;
        int y = getPaddingTop();
        int lineHeight = 0;
        int lines = 1;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // The x > left test keeps an item wider than the line on a line of its own instead of
            // wrapping it over and over. With right at 300, an item of width 80 at x 250 wraps; an
            // item of width 400 at x = left stays there and overflows.
            if (x + width > right && x > left) {
                // lines counts the line being started. With maxLine 2, the item that would open
                // the third line is recycled and all later items are skipped.
                if (maxLine > 0 && ++lines > maxLine) {
                    removeAndRecycleView(child, recycler);
                    break;
                }
                x = left;
                y += lineHeight;
                lineHeight = 0;
            }
            // Children are placed shifted up by the current scroll, so a relayout keeps the scroll
            // position.
            layoutDecoratedWithMargins(child, x, y - verticalOffset, x + width, y + height - verticalOffset);
            x += width;
            lineHeight = Math.max(lineHeight, height);
        }
        totalHeight = y + lineHeight + getPaddingBottom();
        // If the content shrank, say maxOffset is now 100 while verticalOffset is 150, the
        // children move down 50 and the offset is capped at 100.
        int maxOffset = Math.max(0, totalHeight - getHeight());
        if (verticalOffset > maxOffset) {
            offsetChildrenVertical(verticalOffset - maxOffset);
            verticalOffset = maxOffset;
        }
    }

    @Override
    public boolean canScrollVertically() {
        return totalHeight > getHeight();
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int maxOffset = Math.max(0, totalHeight - getHeight());
        // dy is clamped so the offset stays within 0..maxOffset, and the amount returned is what
        // was actually scrolled. With offset 40, maxOffset 100 and dy -60, only -40 is consumed.
        int consumed = Math.max(-verticalOffset, Math.min(dy, maxOffset - verticalOffset));
        verticalOffset += consumed;
        offsetChildrenVertical(-consumed);
        return consumed;
    }
}

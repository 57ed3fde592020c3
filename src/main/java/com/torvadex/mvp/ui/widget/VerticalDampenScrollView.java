/*
 * Reports an overscroll at the bottom made during a drag, once per touch. trackPull sees events on
 * both the intercept path and the touch path. A down sets dragging and resets reported, and up or
 * cancel clears dragging. onOverScrolled, which NestedScrollView calls when a scroll hits an edge,
 * calls isBottom(true) the first time in that gesture that the vertical scroll is clamped away
 * from the top.
 */
package com.torvadex.mvp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

/**
 * A vertical scroll view that tells its listener when the user keeps pulling up after its content
 * has reached the bottom (once per pull).
 */
public class VerticalDampenScrollView extends NestedScrollView {

    public interface ScrollViewListener {
        /**
         * Only ever called with true here.
         */
        void isBottom(boolean isBottom);
    }

    private ScrollViewListener scrollViewListener;
    private boolean dragging;
    /**
     * Set after the first report and cleared by the next down, so one pull reports once.
     */
    private boolean reported;

    public VerticalDampenScrollView(@NonNull Context context) {
        super(context);
    }

    public VerticalDampenScrollView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalDampenScrollView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    /** Sees the down even when a child takes the gesture and this view intercepts it later. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        trackPull(ev);
        return super.onTouchEvent(ev);
    }

    private void trackPull(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            dragging = true;
            reported = false;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            dragging = false;
        }
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Pulled against the bottom edge while the finger is down.
        if (dragging && clampedY && scrollY > 0 && !reported && scrollViewListener != null) {
            reported = true;
            scrollViewListener.isBottom(true);
        }
    }
}

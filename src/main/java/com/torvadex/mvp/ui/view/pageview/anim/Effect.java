/*
 * Base class for page-turn animations. It holds the shared Scroller, VelocityTracker, touch
 * thresholds, size and the two page bitmaps, and leaves drawing, touch handling and animation
 * stepping to subclasses. The reader view calls config before any drawing or touch, then forwards
 * onDraw, onTouchEvent and computeScroll. release must come last, since it recycles the velocity
 * tracker that every touch uses.
 */
package com.torvadex.mvp.ui.view.pageview.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.torvadex.mvp.ui.view.pageview.status.TurnStatus;

/**
 * A page-turn animation. The reader view gives it two page bitmaps of its size: the page shown
 * before the turn (mCurrPageBitmap) and the page the turn moves to (mNextPageBitmap). Touches turn
 * pages through PageChangedCallback, and the effect asks for the bitmaps to be drawn and the view
 * redrawn through PageDrawingCallback.
 */
public abstract class Effect {

    /** Redraws the view and fills the page bitmaps. */
    public interface PageDrawingCallback {
        /**
         * Subclasses call this after each change to the animation offset, so the next onDraw shows
         * it.
         */
        void invalidate();

        /** Draws the current page into mCurrPageBitmap. */
        void drawCurrPage();

        /** Draws the current page, after a turn, into mNextPageBitmap. */
        void drawNextPage();
    }

    /** Turns the page; LOAD_SUCCESS when the page changed and can be drawn at once. */
    public interface PageChangedCallback {
        /**
         * Each call moves the reader one page and reports the outcome. A turn is undone by calling
         * the opposite method.
         */
        TurnStatus toPrevPage();

        TurnStatus toNextPage();
    }

    protected Context mContext;
    protected Scroller mScroller;
    protected VelocityTracker mVelocityTracker;
    protected int mTouchSlop;
    protected int mLongClickTime;
    protected int mEffectWidth;
    protected int mEffectHeight;
    protected Bitmap mCurrPageBitmap;
    protected Bitmap mNextPageBitmap;
    protected PageDrawingCallback mPageDrawingCallback;
    protected PageChangedCallback mPageChangedCallback;

    public Effect(Context context) {
        mContext = context;
        // One Scroller per effect drives the turn animation; isRunning and init read its state.
        mScroller = new Scroller(context);
        mVelocityTracker = VelocityTracker.obtain();
        // Touch slop is the distance in pixels a finger must travel before a touch counts as a
        // drag. The long press timeout is in milliseconds.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLongClickTime = ViewConfiguration.getLongPressTimeout();
    }

    /** Hands the effect its size, bitmaps and callbacks; init() follows. */
    public void config(int width, int height, Bitmap currPageBitmap, Bitmap nextPageBitmap,
                       PageDrawingCallback drawingCallback, PageChangedCallback changedCallback) {
        mEffectWidth = width;
        mEffectHeight = height;
        mCurrPageBitmap = currPageBitmap;
        mNextPageBitmap = nextPageBitmap;
        mPageDrawingCallback = drawingCallback;
        mPageChangedCallback = changedCallback;
        // init runs last, so a reconfigured effect drops any running animation and any velocity
        // samples taken before.
        init();
    }

    /** Starts from a resting page. */
    public void init() {
        // abortAnimation ends the Scroller at once, so isRunning turns false straight away.
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
        }
        // Clearing the tracker keeps old samples out of the first fling after a reset.
        mVelocityTracker.clear();
    }

    public abstract void onDraw(Canvas canvas);

    public abstract boolean onTouchEvent(MotionEvent event);

    /** Advances a running animation; called from the view's computeScroll. */
    public abstract void computeScroll();

    /** Ends a running animation where it stands. */
    public abstract void abortAnimation();

    /** Whether an animation is running. */
    public boolean isRunning() {
        return !mScroller.isFinished();
    }

    public void release() {
        // After this the tracker must not be used, so the effect can take no more touches.
        mVelocityTracker.recycle();
    }
}

/*
 * Cover page turn driven by one value, mMoveVector. onDraw stacks the two page bitmaps and shifts
 * the moving one by this value, onTouchEvent sets it while dragging, and the Scroller animates it
 * to a page edge or back to 0 on release. The page is turned through PageChangedCallback as soon
 * as a drag passes the touch slop, before any animation. It is turned back with the opposite call
 * when the gesture is flung back or cancelled, and mTurnStatus remembers for the rest of the
 * gesture whether the turn succeeded.
 */
package com.torvadex.mvp.ui.view.pageview.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.torvadex.mvp.ui.view.pageview.status.TurnStatus;

/**
 * The "paging" turn: the top page slides sideways off the page beneath. Turning forward, the
 * current page slides left and uncovers the next one; turning back, the previous page slides in
 * from the left over the current one. A tap without a drag turns forward on the right half and back
 * on the left half.
 */
public class EffectOfCover extends Effect {

    /**
     * Length in milliseconds of every settle animation started in onTouchEvent.
     */
    private static final int ANIM_DURATION = 400;

    private float mDownX;
    private float mStartMoveX;
    /** Horizontal offset of the moving page: below 0 turning forward, above 0 turning back. */
    private float mMoveVector;
    private boolean mForward;
    private TurnStatus mTurnStatus = TurnStatus.IDLE;
    /**
     * Width in pixels of the shadow drawn past the moving page's right edge. Forward animations
     * travel this much further than the width, so the shadow leaves the screen too.
     */
    private final int mShadowWidth = 20;
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EffectOfCover(Context context) {
        super(context);
        // The gradient runs from a translucent dark at x 0 to fully clear at x 20, so the shadow
        // fades away from the page edge.
        mShadowPaint.setShader(new LinearGradient(0, 0, mShadowWidth, 0, 0x55111111, 0x00111111, Shader.TileMode.CLAMP));
    }

    @Override
    public void init() {
        super.init();
        mMoveVector = 0;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // An offset of 0 means no page is moving, so only the resting page is drawn.
        if (mMoveVector == 0) {
            canvas.drawBitmap(mCurrPageBitmap, 0, 0, null);
            return;
        }
        if (mForward) {
            // The new page lies beneath, the old one slides off to the left.
            canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
            drawSlidingPage(canvas, mCurrPageBitmap, mMoveVector);
        } else {
            // The old page lies beneath, the new one slides in from the left.
            canvas.drawBitmap(mCurrPageBitmap, 0, 0, null);
            // The incoming page starts one width to the left: with width 1080 and mMoveVector 300,
            // its left edge is at -780.
            drawSlidingPage(canvas, mNextPageBitmap, mMoveVector - mEffectWidth);
        }
    }

    private void drawSlidingPage(Canvas canvas, android.graphics.Bitmap bitmap, float left) {
        // save and restore keep both translations from reaching later drawing on the same canvas.
        canvas.save();
        canvas.translate(left, 0);
        canvas.drawBitmap(bitmap, 0, 0, null);
        // After the second translate, x 0 is the moving page's right edge, which is where the
        // shadow starts.
        canvas.translate(mEffectWidth, 0);
        canvas.drawRect(0, 0, mShadowWidth, mEffectHeight, mShadowPaint);
        canvas.restore();
    }

    @Override
    public void abortAnimation() {
        if (!mScroller.isFinished()) {
            mScroller.abortAnimation();
            // The offset is kept where the animation stopped, so the next frame draws the page
            // there and not at the animation's target.
            mMoveVector = mScroller.getCurrX();
        }
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset returns true while frames remain, including the frame that reaches
        // the final position, and false after that, which ends the redraw loop.
        if (mScroller.computeScrollOffset()) {
            mMoveVector = mScroller.getCurrX();
            mPageDrawingCallback.invalidate();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Extra pointers are swallowed without any change of state, so a second finger neither
        // starts nor ends a turn.
        if (event.getPointerCount() > 1) {
            return true;
        }
        float currentX = event.getX();
        mVelocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTurnStatus = TurnStatus.IDLE;
                mDownX = currentX;
                // A touch during an animation ends it at once.
                abortAnimation();
                // The page the last turn ended on becomes the resting current page.
                mPageDrawingCallback.drawCurrPage();
                mMoveVector = 0;
                mPageDrawingCallback.invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = currentX - mDownX;
                // The turn is requested the first time the drag passes the slop while mTurnStatus
                // is still IDLE. The drag direction fixes mForward: dragging left means forward.
                if (Math.abs(dx) >= mTouchSlop && mTurnStatus == TurnStatus.IDLE) {
                    mStartMoveX = currentX;
                    mForward = dx < 0;
                    mTurnStatus = mForward ? mPageChangedCallback.toNextPage() : mPageChangedCallback.toPrevPage();
                    if (mTurnStatus == TurnStatus.LOAD_SUCCESS) {
                        mPageDrawingCallback.drawNextPage();
                    }
                }
                if (mTurnStatus == TurnStatus.LOAD_SUCCESS) {
                    // Offsets are measured from the point where the slop was passed, so the page
                    // does not jump by the slop distance.
                    float move = currentX - mStartMoveX;
                    // The page follows the finger only on the side it started to.
                    if (mForward ? move <= 0 : move >= 0) {
                        mMoveVector = move;
                        mPageDrawingCallback.invalidate();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A touch that never passed the slop counts as a tap.
                if (mTurnStatus == TurnStatus.IDLE && Math.abs(currentX - mDownX) < mTouchSlop) {
                    mForward = currentX > mEffectWidth / 2f;
                    TurnStatus status = mForward ? mPageChangedCallback.toNextPage() : mPageChangedCallback.toPrevPage();
                    if (status == TurnStatus.LOAD_SUCCESS) {
                        mPageDrawingCallback.drawNextPage();
                        mMoveVector = mForward ? -1 : 1;
                        // The tap animation starts at ±1 because an offset of 0 draws no turn.
                        // With width 1080, forward runs from -1 by -1099 to -1100, so the shadow
                        // clears too; back runs from 1 by 1079 to 1080.
                        mScroller.startScroll((int) mMoveVector, 0, mForward ? -mEffectWidth - mShadowWidth + 1 : mEffectWidth - 1, 0, ANIM_DURATION);
                        mPageDrawingCallback.invalidate();
                    }
                } else if (mTurnStatus == TurnStatus.LOAD_SUCCESS) {
                    // The velocity is in pixels per second; ±500 is the fling threshold that
                    // cancels the turn.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float velocity = mVelocityTracker.getXVelocity();
                    if (mForward) {
                        if (velocity >= 500) {
                            // A fling back to the right cancels the turn.
                            mScroller.startScroll((int) mMoveVector, 0, (int) -mMoveVector, 0, ANIM_DURATION);
                            // The page slides back to 0, and toPrevPage undoes the forward turn
                            // made in MOVE.
                            mPageChangedCallback.toPrevPage();
                        } else {
                            // Otherwise the page finishes leaving: from -300 with width 1080 it
                            // moves -800 and ends at -1100.
                            mScroller.startScroll((int) mMoveVector, 0, (int) (-mEffectWidth - mShadowWidth - mMoveVector), 0, ANIM_DURATION);
                        }
                    } else {
                        if (velocity <= -500) {
                            // Turning back, a fling to the left slides the incoming page out
                            // again, and toNextPage undoes the turn.
                            mScroller.startScroll((int) mMoveVector, 0, (int) -mMoveVector, 0, ANIM_DURATION);
                            mPageChangedCallback.toNextPage();
                        } else {
                            // The incoming page settles at offset width, where it covers the whole
                            // view.
                            mScroller.startScroll((int) mMoveVector, 0, (int) (mEffectWidth - mMoveVector), 0, ANIM_DURATION);
                        }
                    }
                    mPageDrawingCallback.invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A parent took the gesture: the page slides back and the turn made in MOVE is undone.
                if (mTurnStatus == TurnStatus.LOAD_SUCCESS) {
                    // The page returns to offset 0 from wherever the drag left it.
                    mScroller.startScroll((int) mMoveVector, 0, (int) -mMoveVector, 0, ANIM_DURATION);
                    if (mForward) {
                        mPageChangedCallback.toPrevPage();
                    } else {
                        mPageChangedCallback.toNextPage();
                    }
                    mPageDrawingCallback.invalidate();
                }
                mTurnStatus = TurnStatus.IDLE;
                break;
            default:
                break;
        }
        // MOVE, UP and CANCEL return false; only DOWN and extra pointers report the event as
        // handled.
        return false;
    }
}

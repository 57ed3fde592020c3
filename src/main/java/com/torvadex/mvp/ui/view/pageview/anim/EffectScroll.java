/*
 * Animates a vertical page turn in which both pages slide together with no clipping and no shadow.
 * The next page sits directly below or above the current one. Touch handling decides the direction
 * once per gesture past the touch slop and asks the page-changed callback to switch pages. It then
 * moves mMoveVector, measured from the point where the turn began. Every non-down, non-move action
 * animates to the finished position or back to 0, and computeScroll feeds scroller positions into
 * mMoveVector for onDraw.
 */
package com.torvadex.mvp.ui.view.pageview.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.torvadex.mvp.ui.view.pageview.status.TurnStatus;

public class EffectScroll extends Effect {

  /**
   * 翻页动画持续时间
   */
  private static final int ANIM_DURATION = 800;

  /**
   * 手指按下时的 Y 位置
   */
  private float mDownY;

  /**
   * 开始翻页移动时的 Y 位置
   */
  private float mStartMoveY;

  /**
   * 滚动时移动的距离
   */
  private float mMoveVector;

  /**
   * 翻页的状态
   */
  private TurnStatus mTurnStatus = TurnStatus.IDLE;

  /**
   * 手指按下时的时间
   */
  private long mDownTime;

  public EffectScroll(Context context) {
    super(context);
  }

  private void drawNextPage(Canvas canvas) {
    canvas.save();
    if (mMoveVector <= 0) {
      // With height 1000 and offset -300, the next page is drawn from y = 700, right under the
      // current page. A positive offset puts it above, at offset - height.
      canvas.translate(0, mMoveVector + mEffectHeight);
    } else {
      canvas.translate(0, mMoveVector - mEffectHeight);
    }
    canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
    canvas.restore();
  }

  private void rawCurrPage(Canvas canvas) {
    canvas.save();
    // The current page always shifts by the full offset.
    canvas.translate(0, mMoveVector);
    canvas.drawBitmap(mCurrPageBitmap, 0, 0, null);
    canvas.restore();
  }

  @Override
  public void abortAnimation() {
    if (!mScroller.isFinished()) {
      mScroller.abortAnimation();
      mMoveVector = mScroller.getCurrY();
    }
  }

  @Override
  public void computeScroll() {
    if (mScroller.computeScrollOffset()) {
      mMoveVector = mScroller.getCurrY();
      mPageDrawingCallback.invalidate();
    }
  }

  @Override
  public void init() {
    super.init();
    // Clears the offset so the current page is drawn at rest.
    mMoveVector = 0;
  }

  @Override
  public void onDraw(Canvas canvas) {
    rawCurrPage(canvas);
    drawNextPage(canvas);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getPointerCount() > 1) {
      return true;
    }

    float dy;
    float currentY = event.getY();
    mVelocityTracker.addMovement(event);
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mTurnStatus = TurnStatus.IDLE;
        mDownY = currentY;
        mDownTime = System.currentTimeMillis();
        abortAnimation();
        mPageDrawingCallback.drawCurrPage();
        mPageDrawingCallback.invalidate();
        return true;
      case MotionEvent.ACTION_MOVE:
        dy = currentY - mDownY;
        // 判断一开始是上翻页还是下翻页
        if (Math.abs(dy) >= mTouchSlop
            && mTurnStatus == TurnStatus.IDLE) {
          mStartMoveY = currentY;
          if (dy > 0) { // 向下滑动，翻到上一页
            mTurnStatus = mPageChangedCallback.toPrevPage();
          } else { // 向上滑动，翻到下一页
            mTurnStatus = mPageChangedCallback.toNextPage();
          }
          if (mTurnStatus == TurnStatus.LOAD_SUCCESS) {
            mPageDrawingCallback.drawNextPage();
          }
        }
        if (mTurnStatus == TurnStatus.LOAD_SUCCESS) {
          // currentY 需要减去 startMoveY
          currentY -= mStartMoveY;
          // The offset updates only while its sign matches the starting direction.
          if ((mStartMoveY - mDownY) * currentY >= 0) {
            mMoveVector = currentY;
            mPageDrawingCallback.invalidate();
          }
        }
        break;
      // Up, cancel and any other action are all handled here.
      default:
        long currentTime = System.currentTimeMillis();

        // mTurnStatus 为 TurnStatus.IDLE 表明没有达到翻页条件
        if ((mTurnStatus != TurnStatus.IDLE
            || currentTime - mDownTime > mLongClickTime)
            && mTurnStatus == TurnStatus.LOAD_SUCCESS) {
          mVelocityTracker.computeCurrentVelocity(1000);

          if (mMoveVector <= 0) { // 滚动位置在上页
            // A downward fling of at least 500 px/s undoes the forward turn by scrolling back to
            // 0. Otherwise the turn finishes at -height.
            if (mVelocityTracker.getYVelocity() >= 500) { // 速度向下滚动
              mScroller.startScroll(0, (int) mMoveVector, 0, (int) (-mMoveVector), ANIM_DURATION);
              mPageChangedCallback.toPrevPage();
            } else { // 没有向下的速度则完成翻页
              mScroller.startScroll(0, (int) mMoveVector, 0, (int) (-mEffectHeight - mMoveVector), ANIM_DURATION);
            }
            mPageDrawingCallback.invalidate();
          } else { // 滚动位置在下页
            // An upward fling of at least 500 px/s undoes the backward turn. Otherwise the turn
            // finishes at +height.
            if (mVelocityTracker.getYVelocity() <= -500) { // 速度向上滚动
              mScroller.startScroll(0, (int) mMoveVector, 0, (int) (-mMoveVector), ANIM_DURATION);
              mPageChangedCallback.toNextPage();
            } else {
              mScroller.startScroll(0, (int) mMoveVector, 0, (int) (mEffectHeight - mMoveVector), ANIM_DURATION);
            }
            mPageDrawingCallback.invalidate();
          }
        }
        break;
    }
    return false;
  }
}

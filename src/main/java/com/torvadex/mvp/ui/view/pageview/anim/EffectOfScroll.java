/*
 * Animates a vertical page turn. The finger drags the current page up, or drags the previous page
 * down over it, and a thin shadow strip follows the moving edge. Touch handling decides the
 * direction once per gesture and asks the page-changed callback to switch pages. It then keeps
 * mMoveVector in step with the finger. On release or cancel the scroller carries mMoveVector on to
 * the end or back to 0, and computeScroll copies each scroller position into it. mMoveVector is
 * the single value that all three draw methods read.
 */
package com.torvadex.mvp.ui.view.pageview.anim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.view.MotionEvent;

import com.torvadex.mvp.ui.view.pageview.status.TurnStatus;

public class EffectOfScroll extends Effect {

  /**
   * 翻页动画持续时间
   */
  private static final int ANIM_DURATION = 1200;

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
   * 阴影高度
   */
  private int mShadowHeight;

  /**
   * 阴影画笔
   */
  private Paint mShadowPaint;

  /**
   * 翻页的状态
   */
  private TurnStatus mTurnStatus = TurnStatus.IDLE;

  public EffectOfScroll(Context context) {
    super(context);
    initShadowPaint();
  }

  /**
   * 画当前页
   */
  private void drawCurrPage(Canvas canvas) {
    canvas.save();
    // A negative offset moves the current page up with the finger. A positive offset keeps it in
    // place and clips away its top part, which the incoming page covers.
    if (mMoveVector <= 0) {
      canvas.translate(0, mMoveVector);
    } else {
      canvas.clipRect(0, mMoveVector, mEffectWidth, mEffectHeight);
    }
    canvas.drawBitmap(mCurrPageBitmap, 0, 0, null);
    canvas.restore();
  }

  /**
   * 画下一页
   */
  private void drawNextPage(Canvas canvas) {
    canvas.save();
    // On an upward turn the next page stays fixed and only its bottom strip is shown. With height
    // 1000 and offset -300, rows 700 to 1000 are visible.
    if (mMoveVector <= 0) { // 向上滑动
      canvas.clipRect(0, mEffectHeight + mMoveVector, mEffectWidth, mEffectHeight);
    } else { // 向下滑动
      canvas.translate(0, mMoveVector - mEffectHeight);
    }
    canvas.drawBitmap(mNextPageBitmap, 0, 0, null);
    canvas.restore();
  }

  /**
   * 画阴影
   */
  private void drawShadow(Canvas canvas) {
    canvas.save();
    // Either way, the shadow rect drawn at y = height ends up just below the bottom edge of the
    // page that is moving.
    if (mMoveVector <= 0) {
      canvas.translate(0, mMoveVector);
    } else {
      canvas.translate(0, mMoveVector - mEffectHeight);
    }
    canvas.drawRect(0, mEffectHeight, mEffectWidth, mEffectHeight + mShadowHeight, mShadowPaint);
    canvas.restore();
  }

  private void initShadowPaint() {
    mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    mShadowHeight = 5;
    // The gradient is transparent at y = 5 and darkest at y = 0, so the shade is strongest right
    // against the page edge.
    LinearGradient linearGradient =
        new LinearGradient(0, mShadowHeight, 0, 0, 0x00111111, 0x55111111, Shader.TileMode.MIRROR);
    mShadowPaint.setShader(linearGradient);
  }

  @Override
  public void abortAnimation() {
    if (!mScroller.isFinished()) {
      mScroller.abortAnimation();
      // Keeps the spot where the scroller stopped, so the next drag continues from what is on
      // screen.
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
  public void onDraw(Canvas canvas) {
    drawCurrPage(canvas);
    drawNextPage(canvas);
    drawShadow(canvas);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Extra fingers are consumed and ignored.
    if (event.getPointerCount() > 1) {
      return true;
    }

    float currentY = event.getY();
    mVelocityTracker.addMovement(event);

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        mTurnStatus = TurnStatus.IDLE;
        mDownY = currentY;
        abortAnimation();
        mPageDrawingCallback.drawCurrPage();
        mPageDrawingCallback.invalidate();
        return true;
      case MotionEvent.ACTION_MOVE:
        float dy = currentY - mDownY;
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
          // 向上滑动时 currentY 需要减去 startMoveY
          if (mStartMoveY - mDownY < 0) {
            currentY -= mStartMoveY;
          }
          // The offset updates only while it has the same sign as the starting direction. Dragging
          // back past the start leaves the last offset in place.
          if ((mStartMoveY - mDownY) * currentY >= 0) {
            mMoveVector = currentY;
            mPageDrawingCallback.invalidate();
          }
        }
        break;
      case MotionEvent.ACTION_UP:
        // This branch handles a short tap that never started a turn. Taps in the lower half go
        // forward and taps in the upper half go back.
        if (mTurnStatus == TurnStatus.IDLE
            && Math.abs(currentY - mDownY) < mTouchSlop) { // 移动距离较短，自动滚动
          if (currentY > mEffectHeight / 2) { // 自动滚动到下一页
            if (mPageChangedCallback.toNextPage() == TurnStatus.LOAD_SUCCESS) {
              mPageDrawingCallback.drawNextPage();
              // Ends at -(height + shadow), so the current page and its shadow leave the top
              // completely; height 1000 gives -1005.
              mScroller.startScroll(0, 0, 0, -mEffectHeight - mShadowHeight, ANIM_DURATION);
              mPageDrawingCallback.invalidate();
            }
          } else { // 自动滚动到前一页
            if (mPageChangedCallback.toPrevPage() == TurnStatus.LOAD_SUCCESS) {
              mPageDrawingCallback.drawNextPage();
              mScroller.startScroll(0, 0, 0, mEffectHeight, ANIM_DURATION);
              mPageDrawingCallback.invalidate();
            }
          }
        } else if (mTurnStatus == TurnStatus.LOAD_SUCCESS) {
          // Velocity is in pixels per second.
          mVelocityTracker.computeCurrentVelocity(1000);

          if (mMoveVector <= 0) { // 继续向上滑动
            // A downward fling of at least 500 px/s cancels the forward turn. It scrolls back to 0
            // and calls toPrevPage to undo the page change. Otherwise the turn finishes at
            // -(height + shadow).
            if (mVelocityTracker.getYVelocity() >= 500) { // 往下滑动
              mScroller.startScroll(0, (int) mMoveVector, 0, (int) (-mMoveVector), ANIM_DURATION);
              mPageChangedCallback.toPrevPage();
            } else {
              mScroller.startScroll(0, (int) mMoveVector, 0,
                  (int) (-mEffectHeight - mMoveVector - mShadowHeight), ANIM_DURATION);
            }
            mPageDrawingCallback.invalidate();
          } else { // 继续向下滑动
            // An upward fling of at least 500 px/s cancels the backward turn in 300 ms and calls
            // toNextPage to undo it. Otherwise the turn finishes at +height.
            if (mVelocityTracker.getYVelocity() <= -500) { // 往上滑动
              mScroller.startScroll(0, (int) mMoveVector, 0, (int) (-mMoveVector), 300);
              mPageChangedCallback.toNextPage();
            } else {
              mScroller.startScroll(0, (int) mMoveVector, 0, (int) (mEffectHeight - mMoveVector), ANIM_DURATION);
            }
            mPageDrawingCallback.invalidate();
          }
        }
        break;
      case MotionEvent.ACTION_CANCEL:
        // 手势被取消，滚回原位并撤销已发生的翻页
        if (mTurnStatus == TurnStatus.LOAD_SUCCESS) {
          mScroller.startScroll(0, (int) mMoveVector, 0, (int) (-mMoveVector), ANIM_DURATION);
          // The sign of the starting drag tells which call reverses the page change made during
          // the move.
          if (mStartMoveY - mDownY < 0) {
            mPageChangedCallback.toPrevPage();
          } else {
            mPageChangedCallback.toNextPage();
          }
          mPageDrawingCallback.invalidate();
        }
        // Resetting lets the next gesture choose its direction again.
        mTurnStatus = TurnStatus.IDLE;
        break;
    }
    return false;
  }
}

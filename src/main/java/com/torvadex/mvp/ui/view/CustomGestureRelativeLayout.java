/*
 * Detects an upward fling anywhere over this layout and reports it through an optional
 * UpScrollListener. Each constructor builds the GestureDetector. dispatchTouchEvent feeds every
 * event to that detector before the normal dispatch. onFling uses detectDicr to classify the
 * gesture by its start and end points.
 */
package com.torvadex.mvp.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class CustomGestureRelativeLayout extends RelativeLayout {
    private GestureDetector gd;
    private UpScrollListener mUpScroolListener;

    public CustomGestureRelativeLayout(Context context) {
        super(context);
        initGesture(context);
    }

    public CustomGestureRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGesture(context);
    }

    public CustomGestureRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initGesture(context);
    }




    /**
     * Returns 1 to 4 by the larger axis of movement, or 0 when the points coincide; e.g. y1=500,
     * y2=200, x barely changed gives 1, while x1=100, x2=40 gives 3.
     */
    private int detectDicr(float x1, float y1, float x2, float y2) {
        final int UP = 1;
        final int DOWN = 2;
        final int RIGHT = 3;
        final int LEFT = 4;
        int result = 0;

        // A tie between horizontal and vertical distance falls into the vertical branch.
        if (Math.abs(x1 - x2) > Math.abs(y1 - y2)) {
            if ((x1 - x2) > 0) {
                result = RIGHT;
            } else if ((x1 - x2) < 0) {
                result = LEFT;
            }

        } else {
            if ((y1 - y2) > 0) {
                result = UP;
            } else if ((y1 - y2) < 0) {
                result = DOWN;
            }
        }
        return result;
    }

    private void initGesture(Context context){
        gd = new GestureDetector(context, new GestureDetector.OnGestureListener() {

            // Returning true from onDown makes the detector report every ACTION_DOWN as handled,
            // so dispatchTouchEvent consumes it.
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public void onShowPress(MotionEvent e) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                return false;
            }

            @Override
            public void onLongPress(MotionEvent e) {

            }

            // Only an upward classification with a listener set consumes the fling; anything else
            // returns false.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // "1" is the UP direction returned by detectDicr
                if("1".equals(""+detectDicr(e1.getX(), e1.getY(), e2.getX(), e2.getY()))){
                    if(mUpScroolListener!=null){
                        mUpScroolListener.upScroll();
                        return true;
                    }
                }

                return false;

            }
        });
    }

    /**
     * When the detector handles an event, super.dispatchTouchEvent is skipped, so child views do
     * not receive it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (gd != null && gd.onTouchEvent(ev))
            return true;

        return super.dispatchTouchEvent(ev);

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.i("TAG","--------onTouchEvent------------------");
        // gd is never null here because every constructor calls initGesture.
        return gd.onTouchEvent(event);
    }

    public interface UpScrollListener{
        public void upScroll();
    }

    public UpScrollListener getmUpScroolListener() {
        return mUpScroolListener;
    }

    /**
     * Passing null turns off the upward-fling callback.
     */
    public void setmUpScroolListener(UpScrollListener mUpScroolListener) {
        this.mUpScroolListener = mUpScroolListener;
    }

}

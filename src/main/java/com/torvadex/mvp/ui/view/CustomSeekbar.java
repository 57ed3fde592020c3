/*
 * Draws a stepped progress bar: a horizontal track in mColor across the middle of the view, with a
 * dot at each of mMax + 1 evenly spaced steps. Dots at or below the progress are drawn in
 * mFillColor. mMax and the fill colour are read once from the IndicatorSeekBar attributes in the
 * constructor, and setColor and setProgress change the rest and ask for a redraw.
 */
package com.torvadex.mvp.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.torvadex.R;

import app.ui.contract.MarkerInterface;

/**
 * A stepped bar: a track in its colour with a dot on each of isb_max + 1 steps (attribute, 10 by
 * default), the steps up to the progress filled.
 */
public class CustomSeekbar extends View {

    private int mColor = Color.parseColor("#E5E5E5");
    private final int mFillColor;
    private int mProgress;
    private final int mMax;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public MarkerInterface responseOnTouch;

    public CustomSeekbar(Context context) {
        this(context, null);
    }

    public CustomSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
        // The attribute is read as a float and truncated. Math.max keeps mMax at least 1, so the
        // step spacing in onDraw never divides by zero.
        mMax = Math.max(1, (int) a.getFloat(R.styleable.IndicatorSeekBar_isb_max, 10));
        mFillColor = a.getColor(R.styleable.IndicatorSeekBar_isb_track_progress_color, Color.parseColor("#4C5FE2"));
        a.recycle();
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    public void setProgress(int progress) {
        // Progress is clamped to 0..mMax, so 15 with mMax 10 becomes 10 and at most every dot
        // fills.
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
    }

    public void setResponseOnTouch(MarkerInterface responseOnTouch) {
        this.responseOnTouch = responseOnTouch;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        // The inset of cy/2 at each end is larger than the dot radius cy/3, which keeps the end
        // dots inside the padding. A height of 40 gives cy 20, an inset of 10, a radius of about
        // 6.7 and a stroke of 5.
        float left = getPaddingLeft() + cy / 2;
        float right = getWidth() - getPaddingRight() - cy / 2;
        mPaint.setStrokeWidth(cy / 4);
        mPaint.setColor(mColor);
        canvas.drawLine(left, cy, right, cy, mPaint);
        for (int i = 0; i <= mMax; i++) {
            mPaint.setColor(i <= mProgress ? mFillColor : mColor);
            // Step i sits at i/mMax of the track, so with mMax 10 and a 200 px track the dots are
            // 20 px apart. The fill test is inclusive, so progress 0 still fills the first dot.
            canvas.drawCircle(left + (right - left) * i / mMax, cy, cy / 3, mPaint);
        }
    }
}

/*
 * Draws a horizontal slider and turns touches into a value held within [min, max]. The constructor
 * reads the range, start value and track colours from XML attributes. A touch down starts
 * tracking, posts an IndicatorShowTask and moves the thumb. Each move calls seekTo, which maps x
 * to a value, shifts progress into lastProgress and asks notifySeekChange to report the change. Up
 * or cancel hides the bubble and ends tracking. Progress, thumb x and bubble text change together
 * through refreshThumbPosition. Sizes come from IndicatorStyle, and the thumb radius is half its
 * marginTop.
 */
package com.torvadex.mvp.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.torvadex.R;

import app.widget.seekbar.IndicatorShowTask;
import app.widget.seekbar.IndicatorStyle;
import app.widget.seekbar.OnSeekChangeListener;
import app.widget.seekbar.SeekParams;

/**
 * A seek bar between isb_min and isb_max (attributes; 0 and 100 by default): a track, the progress
 * part of it and a round thumb. While the thumb is dragged its value shows in a bubble above it.
 * The listener hears the start of a drag, every change, and the release.
 */
public class IndicatorSeekBar extends View {

    /**
     * Current value, kept within [mMin, mMax] by the constructor, setProgress and every touch.
     */
    public float progress;
    /**
     * The value before the latest change; notifySeekChange stays silent while it equals progress,
     * so a touch that leaves the value where it was reports nothing.
     */
    public float lastProgress;
    /** Progress values the thumb can settle on; empty when the bar is continuous. */
    public float[] tickPositions = new float[0];
    /** Holds the value shown in the bubble; the bubble is drawn while it is VISIBLE. */
    public TextView indicatorView;

    private float mMin;
    private float mMax;
    private int mBackgroundTrackColor;
    private int mProgressTrackColor;
    private final Paint mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final IndicatorStyle mStyle;
    private OnSeekChangeListener mListener;
    /**
     * Thumb centre x in pixels, derived from progress by refreshThumbPosition and read by onDraw.
     */
    private float mThumbX;
    /**
     * True from a touch down until up or cancel; moves without a down first are ignored.
     */
    private boolean mTracking;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mStyle = new IndicatorStyle(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IndicatorSeekBar);
        mMin = a.getFloat(R.styleable.IndicatorSeekBar_isb_min, 0);
        mMax = a.getFloat(R.styleable.IndicatorSeekBar_isb_max, 100);
        progress = a.getFloat(R.styleable.IndicatorSeekBar_isb_progress, mMin);
        mBackgroundTrackColor = a.getColor(R.styleable.IndicatorSeekBar_isb_track_background_color, Color.parseColor("#E5E5E5"));
        mProgressTrackColor = a.getColor(R.styleable.IndicatorSeekBar_isb_track_progress_color, Color.parseColor("#4C5FE2"));
        a.recycle();
        // A range of zero or negative width would divide by zero in refreshThumbPosition and
        // seekTo; for example, min 5 and max 5 become min 5 and max 6.
        if (mMax <= mMin) {
            mMax = mMin + 1;
        }
        // An isb_progress outside the range is pulled in, and lastProgress starts equal to it so
        // no change is pending.
        progress = clamp(progress);
        lastProgress = progress;
        indicatorView = new TextView(context);
        // The TextView is not added to this view's layout here; onDraw reads only its text and its
        // visibility flag.
        indicatorView.setVisibility(View.INVISIBLE);
        mTextPaint.setColor(mStyle.textColor);
        mTextPaint.setTextSize(mStyle.textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTypeface(mStyle.typeface);
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        mListener = listener;
    }

    /** The progress rounded to a whole number. */
    public int getProgress() {
        // Math.round gives 50 for 49.5 and 49 for 49.4.
        return Math.round(progress);
    }

    /** Moves the thumb; values outside the range are clamped. Listeners are not told. */
    public void setProgress(float value) {
        lastProgress = progress;
        progress = clamp(value);
        refreshThumbPosition(progress);
        invalidate();
    }

    public void setmBackgroundTrackColor(int color) {
        mBackgroundTrackColor = color;
        invalidate();
    }

    public void setmProgressTrackColor(int color) {
        mProgressTrackColor = color;
        invalidate();
    }

    /** Places the thumb for a progress value. */
    public void refreshThumbPosition(float value) {
        // Linear map onto the track. With the track at 20..220 px, range 0..100 and value 25, the
        // result is 20 + 200 * 25 / 100 = 70.
        mThumbX = trackLeft() + (trackRight() - trackLeft()) * (clamp(value) - mMin) / (mMax - mMin);
        // The bubble text is set here, so every thumb move also updates it.
        indicatorView.setText(String.valueOf(Math.round(value)));
    }

    /** Tells the listener the progress changed. */
    public static void notifySeekChange(IndicatorSeekBar seekBar, boolean formUser) {
        // Does nothing with no listener, or when the value did not move, for example while
        // dragging past an end the value is already clamped to.
        if (seekBar.mListener != null && seekBar.lastProgress != seekBar.progress) {
            SeekParams params = new SeekParams(seekBar);
            // The listener gets the rounded whole number, not the float progress.
            params.progress = seekBar.getProgress();
            seekBar.mListener.onSeeking(params);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The wanted height is the padding, the thumb's diameter, and the bubble text size plus
        // IndicatorStyle's bottom margin above it; the width follows the parent's spec.
        int height = getPaddingTop() + getPaddingBottom() + thumbRadius() * 2 + mStyle.textSize + mStyle.bottomMargin;
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The track ends depend on the width, so the thumb is placed again whenever the size
        // changes.
        refreshThumbPosition(progress);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track's centre line sits one thumb radius above the bottom padding, which leaves the
        // space above for the bubble.
        float cy = getHeight() - getPaddingBottom() - thumbRadius();
        // The track is half the thumb radius thick, and its round caps line its ends up with the
        // thumb.
        float trackHeight = thumbRadius() / 2f;
        mTrackPaint.setStrokeWidth(trackHeight);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackPaint.setColor(mBackgroundTrackColor);
        canvas.drawLine(trackLeft(), cy, trackRight(), cy, mTrackPaint);
        mTrackPaint.setColor(mProgressTrackColor);
        // The progress part and the thumb share the progress colour, so they read as one shape.
        canvas.drawLine(trackLeft(), cy, mThumbX, cy, mTrackPaint);
        canvas.drawCircle(mThumbX, cy, thumbRadius(), mTrackPaint);
        if (indicatorView.getVisibility() == View.VISIBLE) {
            mTrackPaint.setColor(mProgressTrackColor);
            // The bubble is a rectangle two text sizes wide, centred on the thumb, with its bottom
            // paddingBottom above the thumb's top; the value is drawn inside it.
            float bubbleBottom = cy - thumbRadius() - mStyle.paddingBottom;
            float bubbleTop = bubbleBottom - mStyle.textSize - mStyle.paddingTop * 2;
            float half = mStyle.textSize;
            canvas.drawRect(mThumbX - half, bubbleTop, mThumbX + half, bubbleBottom, mTrackPaint);
            canvas.drawText(indicatorView.getText().toString(), mThumbX, bubbleBottom - mStyle.paddingBottom - mTextPaint.descent(), mTextPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTracking = true;
                if (getParent() != null) {
                    // Keeps scrolling parents from taking the drag away once it has started.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (mListener != null) {
                    mListener.onStartTrackingTouch(this);
                }
                // The bubble is shown by a posted task, which runs after this event has been
                // handled.
                post(new IndicatorShowTask(this));
                seekTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mTracking) {
                    seekTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mTracking) {
                    mTracking = false;
                    // The release point counts as the final value before the listener hears the
                    // stop.
                    seekTo(event.getX());
                    indicatorView.setVisibility(View.INVISIBLE);
                    invalidate();
                    if (mListener != null) {
                        mListener.onStopTrackingTouch(this);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void seekTo(float x) {
        float width = trackRight() - trackLeft();
        // Maps x back to a value. With the track at 20..220 and range 0..100, x 120 gives 50. When
        // the track has no width, such as before layout, the value falls to the minimum.
        float value = width <= 0 ? mMin : mMin + (x - trackLeft()) / width * (mMax - mMin);
        lastProgress = progress;
        progress = clamp(value);
        refreshThumbPosition(progress);
        notifySeekChange(this, true);
        invalidate();
    }

    private float clamp(float value) {
        return Math.max(mMin, Math.min(mMax, value));
    }

    private int thumbRadius() {
        return mStyle.marginTop / 2;
    }

    private float trackLeft() {
        return getPaddingLeft() + thumbRadius();
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - thumbRadius();
    }
}

/*
 * Animator update listener that moves the seek bar's thumb toward a tick frame by frame. Each
 * frame it saves the old progress, sets the new one from the animated value, repositions the
 * thumb, notifies listeners and redraws.
 */
package app.widget.seekbar;

import android.animation.ValueAnimator;

import com.torvadex.mvp.ui.widget.IndicatorSeekBar;

public class ThumbAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final IndicatorSeekBar seekBar;
    public final float targetPosition;
    public final int index;

    public ThumbAnimationListener(IndicatorSeekBar seekBar, float targetPosition, int index) {
        super();
        this.seekBar = seekBar;
        this.targetPosition = targetPosition;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        seekBar.lastProgress = seekBar.progress;
        // When the target is past the tick at index, the animated value is subtracted from the
        // target, and otherwise it is added. For example, target 50, tick 40 and value 6 give 44.
        if (targetPosition - seekBar.tickPositions[index] > 0) {
            seekBar.progress = targetPosition - (float) animation.getAnimatedValue();
        } else {
            seekBar.progress = (float) animation.getAnimatedValue() + targetPosition;
        }
        seekBar.refreshThumbPosition(seekBar.progress);
        IndicatorSeekBar.notifySeekChange(seekBar, false);
        seekBar.invalidate();
    }
}

/*
 * Callbacks for an IndicatorSeekBar, covering progress changes while seeking and the start and end
 * of a touch drag.
 */
package app.widget.seekbar;

import com.torvadex.mvp.ui.widget.IndicatorSeekBar;

/**
 * The listener's callback
 */
 public interface OnSeekChangeListener {
    void onSeeking(SeekParams seekParams);
    void onStartTrackingTouch(IndicatorSeekBar seekBar);
    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}

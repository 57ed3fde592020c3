package app.widget.seekbar;

import com.torvadex.mvp.ui.widget.IndicatorSeekBar;

/**
 * The seeking values's dto Object
 */
 public class SeekParams {
    /**
     * process progress
     */
    public int progress;

    /**
     * The seek bar argument is not read; progress keeps its default of 0 until set.
     */
    public SeekParams(IndicatorSeekBar seekBar) {
        super();
    }
}

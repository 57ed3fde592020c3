/*
 * Runnable that fades the seek bar's indicator view in, from 0.1 to full opacity over 180 ms, and
 * makes it visible.
 */
package app.widget.seekbar;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.torvadex.mvp.ui.widget.IndicatorSeekBar;

public class IndicatorShowTask implements Runnable {
    public final IndicatorSeekBar seekBar;

    public IndicatorShowTask(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void run() {
        Animation animation = new AlphaAnimation(0.1f, 1.0f);
        animation.setDuration(180);
        seekBar.indicatorView.setAnimation(animation);
        seekBar.indicatorView.setVisibility(View.VISIBLE);
    }
}

/*
 * Seek-bar listener for the brightness control of a WisReadSettingDialog. While the thumb moves,
 * each progress value is applied at once to the dialog's activity through ScreenBrightnessUtils.
 * When the touch ends, the final value is stored as lightSize in ReadConfig and the dialog applies
 * it with the NIGHT page-style flag.
 */
package app.dialog.listeners;

import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.ui.dialog.WisReadSettingDialog;
import com.torvadex.mvp.ui.view.style.PageStyle;
import com.torvadex.mvp.ui.widget.IndicatorSeekBar;

import app.widget.seekbar.OnSeekChangeListener;
import app.widget.seekbar.SeekParams;
import app.util.ScreenBrightnessUtils;

public class LightSeekChangeListener implements OnSeekChangeListener{
    public final WisReadSettingDialog dialog;

    public void onSeeking(SeekParams seekParams) {
        int progress = seekParams.progress;
        // Live preview only. Nothing is saved until onStopTrackingTouch runs.
        ScreenBrightnessUtils.setBrightness(this.dialog.activity, progress);
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        ReadConfig.getInstance().setLightSize(seekBar.getProgress());
        this.dialog.applyLightSize(ReadConfig.getInstance().getPageStyle() == PageStyle.NIGHT);
    }

    public LightSeekChangeListener(WisReadSettingDialog dialog) {
        this.dialog = dialog;
    }
}

/*
 * Seek-bar listener for the font size control of a WisReadSettingDialog. Dragging changes nothing.
 * Only when the touch ends is the bar's progress stored as the font size in the shared ReadConfig.
 * The dialog is then told to apply it, with a flag that says whether the page style is NIGHT.
 */
package app.dialog.listeners;

import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.ui.dialog.WisReadSettingDialog;
import com.torvadex.mvp.ui.view.style.PageStyle;
import com.torvadex.mvp.ui.widget.IndicatorSeekBar;

import app.widget.seekbar.OnSeekChangeListener;
import app.widget.seekbar.SeekParams;

public class FontSeekChangeListener implements OnSeekChangeListener {

    public final WisReadSettingDialog dialog;

    public void onSeeking(SeekParams seekParams) {
    }

    @Override
    public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
        seekBar.getProgress();
        ReadConfig.getInstance().setFontSize(seekBar.getProgress());
        this.dialog.applyFontSize(ReadConfig.getInstance().getPageStyle() == PageStyle.NIGHT);
    }


    public FontSeekChangeListener(WisReadSettingDialog dialog) {
        this.dialog = dialog;
    }
}

/*
 * Maps the checked font radio button to a font style and stores it in the shared ReadConfig. It
 * locks all four font buttons first, then posts a FontStyleEnableRunnable on the dialog's
 * uiHandler to unlock them 300 ms later.
 */
package app.dialog.listeners;

import android.widget.RadioGroup;

import com.torvadex.R;
import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.ui.dialog.WisReadSettingDialog;
import com.torvadex.mvp.ui.view.style.FontStyle;

public final class FontGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final WisReadSettingDialog dialog;

    public FontGroupCheckListener(WisReadSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkId) {
        WisReadSettingDialog settingDialog = this.dialog;
        // All four buttons are locked before the style is stored, so taps are ignored until the
        // delayed runnable re-enables them.
        settingDialog.aleo.setClickable(false);
        settingDialog.aileron.setClickable(false);
        settingDialog.lora.setClickable(false);
        settingDialog.roboto.setClickable(false);
        // An id matching none of the four buttons, such as -1 when the group is cleared, falls
        // back to LORA, the same style the lora button gives.
        FontStyle style = checkId == R.id.lora ? FontStyle.LORA : checkId == R.id.aleo ? FontStyle.ALEO : checkId == R.id.aileron ? FontStyle.AILERON : checkId == R.id.roboto ? FontStyle.ROBOTO : FontStyle.LORA;
        ReadConfig.getInstance().setFontStyle(style);
        // options become clickable again after a short delay
        WisReadSettingDialog.uiHandler.postDelayed(new FontStyleEnableRunnable(settingDialog), 300L);
    }
}

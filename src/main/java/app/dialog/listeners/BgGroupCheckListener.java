/*
 * Maps the checked background radio button to a page style and stores it in the shared ReadConfig.
 * It locks all four background buttons first, then posts a ReadSettingBgEnableRunnable on the
 * dialog's uiHandler to unlock them 300 ms later.
 */
package app.dialog.listeners;

import android.widget.RadioGroup;

import com.torvadex.R;
import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.ui.dialog.WisReadSettingDialog;
import com.torvadex.mvp.ui.view.style.PageStyle;

public final class BgGroupCheckListener implements RadioGroup.OnCheckedChangeListener {
    public final WisReadSettingDialog dialog;

    public  BgGroupCheckListener(WisReadSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkId) {
        WisReadSettingDialog settingDialog = this.dialog;
        // All four buttons are locked before the style is stored, so taps are ignored until the
        // delayed runnable turns them back on.
        settingDialog.bg_one.setClickable(false);
        settingDialog.bg_three.setClickable(false);
        settingDialog.bg_two.setClickable(false);
        settingDialog.bg_four.setClickable(false);
        // An id matching none of the four buttons, such as -1 when the group is cleared, falls
        // through to BG_1, the same style bg_two gives.
        PageStyle style = checkId == R.id.bg_one ? PageStyle.BG_0 : checkId == R.id.bg_two ? PageStyle.BG_1 : checkId == R.id.bg_three ? PageStyle.BG_2  : checkId == R.id.bg_four ? PageStyle.NIGHT : PageStyle.BG_1;
        ReadConfig.getInstance().setPageStyle(style);
        // options become clickable again after a short delay
        WisReadSettingDialog.uiHandler.postDelayed(new ReadSettingBgEnableRunnable(settingDialog), 300L);
    }
}

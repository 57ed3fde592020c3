/*
 * On click, sets the reader font size to -1, moves the custom size seek bar back to 0 and
 * re-applies the font size, using night mode when the page style is NIGHT.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.ui.dialog.WisReadSettingDialog;
import com.torvadex.mvp.ui.view.style.PageStyle;

public final class DefaultFontClickListener implements View.OnClickListener {
    public final WisReadSettingDialog dialog;

    public DefaultFontClickListener(WisReadSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        WisReadSettingDialog settingDialog = this.dialog;
        // Skipped when the size is already -1, so repeated clicks do nothing.
        if (ReadConfig.getInstance().getFontSize() != -1) {
            ReadConfig.getInstance().setFontSize(-1);
            settingDialog.custom.setProgress(0);
            settingDialog.applyFontSize((ReadConfig.getInstance().getPageStyle() == PageStyle.NIGHT) ? true : false);
        }
    }
}

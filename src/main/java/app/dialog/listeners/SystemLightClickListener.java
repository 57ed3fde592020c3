/*
 * On click, sets the reader light size to -1 and re-applies it, using night mode when the page
 * style is NIGHT.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.ui.dialog.WisReadSettingDialog;
import com.torvadex.mvp.ui.view.style.PageStyle;

public final class SystemLightClickListener implements View.OnClickListener {
    public final WisReadSettingDialog dialog;

    public SystemLightClickListener(WisReadSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        WisReadSettingDialog settingDialog = this.dialog;
        // Skipped when the value is already -1, so repeated clicks change nothing.
        if (ReadConfig.getInstance().getLightSize() != -1) {
            ReadConfig.getInstance().setLightSize(-1);
            settingDialog.applyLightSize((ReadConfig.getInstance().getPageStyle() == PageStyle.NIGHT) ? true : false);
        }
    }
}

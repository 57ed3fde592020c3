/*
 * Sets the page turn animation to PAGING. The click event is reported on every tap, but the dialog
 * and ReadConfig are updated only when the style changes.
 */
package app.dialog.listeners;

import android.view.View;

import app.readstat.StatsReporter;
import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.ui.dialog.WisReadSettingDialog;
import com.torvadex.mvp.ui.view.style.AnimStyle;

public final class PagingClickListener implements View.OnClickListener {
    public final WisReadSettingDialog dialog;

    public  PagingClickListener(WisReadSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        WisReadSettingDialog settingDialog = this.dialog;
        StatsReporter.reportEvent("reading_setting_paging_btn");
        // The check reads the dialog's own animStyle rather than ReadConfig, so the two need to
        // agree for this guard to skip correctly.
        if (settingDialog.animStyle != AnimStyle.PAGING) {
            settingDialog.updateAnimStyle(AnimStyle.PAGING);
            ReadConfig.getInstance().setAnimStyle(AnimStyle.PAGING);
        }
    }
}

/*
 * A click listener that compares the dialog's animStyle with SCROLLING and acts only when they
 * differ.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.model.config.ReadConfig;
import com.torvadex.mvp.ui.dialog.WisReadSettingDialog;
import com.torvadex.mvp.ui.view.style.AnimStyle;

/**
 * The reading settings' "scrolling" mode: switches to vertical scrolling when it is not already on,
 * updating the dialog before saving the choice.
 */
public final class ScrollingClickListener implements View.OnClickListener {
    public final WisReadSettingDialog dialog;

    public ScrollingClickListener(WisReadSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        // Tapping the mode already in use does nothing, so neither the dialog update nor the
        // ReadConfig write runs again.
        if (dialog.animStyle != AnimStyle.SCROLLING) {
            dialog.updateAnimStyle(AnimStyle.SCROLLING);
            ReadConfig.getInstance().setAnimStyle(AnimStyle.SCROLLING);
        }
    }
}

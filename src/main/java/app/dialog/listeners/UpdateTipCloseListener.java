/*
 * Closes the update prompt when its close button is tapped. It keeps the one dialog it was built
 * with, and a click only dismisses that dialog.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisUpdateTipDialog;

/**
 * The update prompt's close button: dismisses the prompt, nothing else.
 */
public class UpdateTipCloseListener implements View.OnClickListener {
    public final WisUpdateTipDialog dialog;

    public UpdateTipCloseListener(WisUpdateTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

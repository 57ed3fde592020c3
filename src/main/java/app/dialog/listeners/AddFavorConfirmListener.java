/*
 * Click handler for the confirm control of a WisAddFavorDialog. It runs the dialog's FavorListener
 * when one is set, then dismisses the dialog.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisAddFavorDialog;

public final class AddFavorConfirmListener implements View.OnClickListener {
    public final WisAddFavorDialog dialog;

    public AddFavorConfirmListener(WisAddFavorDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        WisAddFavorDialog.FavorListener favorListener = this.dialog.listener;
        // A null listener is skipped, so confirming still closes the dialog.
        if (favorListener != null) {
            favorListener.clickListener();
        }
        this.dialog.dismiss();
    }
}

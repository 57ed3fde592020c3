/*
 * Click handler that only dismisses the WisRedeemSuccDialog passed to its constructor, with no
 * stats report or navigation.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisRedeemSuccDialog;

public final class CloseClickListener implements View.OnClickListener {

    public final WisRedeemSuccDialog dialog;

    public CloseClickListener(WisRedeemSuccDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}

/*
 * Forwards a click to the sign-in dialog's sign listener, which must be set. This listener does
 * not dismiss the dialog.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisSignInDialog;

public class SignInButtonClickListener implements View.OnClickListener {
    public final WisSignInDialog dialog;

    public SignInButtonClickListener(WisSignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.signListener.signClick();
    }
}

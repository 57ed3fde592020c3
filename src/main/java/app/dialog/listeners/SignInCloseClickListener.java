/*
 * Dismisses the WisSignInDialog when clicked, with no throttling and no event report.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisSignInDialog;

public class SignInCloseClickListener implements View.OnClickListener {
    public final WisSignInDialog dialog;

    public SignInCloseClickListener(WisSignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

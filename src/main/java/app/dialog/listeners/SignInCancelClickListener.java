/*
 * Dismisses the sign-in dialog on cancel. The dialog's dismiss then makes its sign-in button
 * clickable again and clears the shown flag.
 */
package app.dialog.listeners;

import android.view.View;

public class SignInCancelClickListener implements View.OnClickListener {
    public final SignInDialog dialog;

    public SignInCancelClickListener(SignInDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}

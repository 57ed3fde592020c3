/*
 * A click listener that flips the VIP dialog's agreeCheckBox. Any reaction to the change comes
 * from listeners on that checkbox, not from here.
 */
package app.dialog.listeners;

import android.view.View;

/**
 * The auto-renew label toggles the sheet's checkbox, which switches the shown prices.
 */
public class CheckBoxToggleListener implements View.OnClickListener {
    public final VipMembershipDialog dialog;

    public CheckBoxToggleListener(VipMembershipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.agreeCheckBox.toggle();
    }
}

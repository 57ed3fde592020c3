/*
 * Click handler that only dismisses the VipMembershipDialog it was created with.
 */
package app.dialog.listeners;

import android.view.View;

public class VipCancelClickListener implements View.OnClickListener {
    public final VipMembershipDialog dialog;

    public VipCancelClickListener(VipMembershipDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

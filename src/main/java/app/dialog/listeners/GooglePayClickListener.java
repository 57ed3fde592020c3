/*
 * A click listener that sends a message to the VIP dialog's static payHandler.
 */
package app.dialog.listeners;

import android.os.Bundle;
import android.os.Message;
import android.view.View;

/**
 * "Pay" on the VIP sheet: hands the choice (auto-renew or not) to the pay screen through
 * payHandler, then closes the sheet.
 */
public class GooglePayClickListener implements View.OnClickListener {
    public final VipMembershipDialog dialog;

    public GooglePayClickListener(VipMembershipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        // The checkbox state travels under the key "dingyue", and the receiver must read it by
        // that name.
        bundle.putBoolean("dingyue", dialog.agreeCheckBox.isChecked());
        // 329 is the what code the handler has to match. The bundle travels as the message's obj,
        // not as its data.
        Message message = VipMembershipDialog.payHandler.obtainMessage(329, bundle);
        VipMembershipDialog.payHandler.sendMessage(message);
        dialog.dismiss();
    }
}

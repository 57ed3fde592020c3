/*
 * Sheet shown when a web page asks for VIP; all of its behaviour comes from VipMembershipDialog,
 * which receives the activity.
 */
package app.ui.widget.dialog;

import android.app.Activity;

import app.dialog.listeners.VipMembershipDialog;

/**
 * The web pages' "become VIP" sheet (vip_charge): the VIP membership sheet.
 */
public class WisMembershipDialog extends VipMembershipDialog {

    public WisMembershipDialog(Activity activity) {
        super(activity);
    }
}

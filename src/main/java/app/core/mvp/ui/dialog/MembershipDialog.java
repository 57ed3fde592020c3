/*
 * Adds nothing to VipMembershipDialog: the constructor only passes the context on, so the sheet
 * behaves exactly as its parent does.
 */
package app.core.mvp.ui.dialog;

import android.content.Context;

import app.dialog.listeners.VipMembershipDialog;

/**
 * The detail page's "become an Unlimited member" offer (the VIP banner's tap): the VIP membership
 * sheet.
 */
public class MembershipDialog extends VipMembershipDialog {

    public MembershipDialog(Context context) {
        super(context);
    }
}

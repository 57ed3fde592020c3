/*
 * Adds nothing to VipMembershipDialog and passes only the context to its constructor.
 */
package app.novel.mvp.ui.dialog;

import android.content.Context;

import app.dialog.listeners.VipMembershipDialog;

/**
 * The reader's "become VIP" prompt on a VIP-only chapter: the VIP membership sheet.
 */
public class VipDialog extends VipMembershipDialog {

    public VipDialog(Context context) {
        super(context);
    }
}

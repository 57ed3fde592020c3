/*
 * Declares a Dialog subclass whose protected constructor passes a null context to Dialog.
 */
package com.torvadex.mvp.ui.dialog;

import android.app.Dialog;

public class WIsBuyVipDialog extends Dialog {

    protected WIsBuyVipDialog() {
        super(null);
    }
}

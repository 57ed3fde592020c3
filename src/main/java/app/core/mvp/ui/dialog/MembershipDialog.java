package app.core.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;

import com.torvadex.R;

/**
 * The detail page's "become an Unlimited member" offer (the VIP banner's tap). Its content, the
 * prices and the purchase, belongs to the coins and VIP work; here it is the dialog the page opens.
 */
public class MembershipDialog extends Dialog {

    public MembershipDialog(Context context) {
        super(context, R.style.dialog1);
    }
}

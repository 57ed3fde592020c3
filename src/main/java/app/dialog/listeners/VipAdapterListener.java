/*
 * Implements WisVipAdapter's VIP item click listener type for a WisReadCoinsDialog and holds the
 * dialog given at construction.
 */
package app.dialog.listeners;

import com.torvadex.mvp.ui.adapter.WisVipAdapter;
import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;

public class VipAdapterListener implements WisVipAdapter.OnVipItemClickListener {

    public final WisReadCoinsDialog dialog;

    public VipAdapterListener(WisReadCoinsDialog dialog) {
        this.dialog = dialog;
    }

}

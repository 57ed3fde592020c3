/*
 * Implements WisGoldAdapter's gold-item click listener type for a WisReadCoinsDialog and keeps the
 * dialog given at construction.
 */
package app.dialog.listeners;

import com.torvadex.mvp.ui.adapter.WisGoldAdapter;
import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;

public class ReadCoinsGoldListener implements WisGoldAdapter.OnGoldItemClickListener {

    public final WisReadCoinsDialog dialog;

    public ReadCoinsGoldListener(WisReadCoinsDialog dialog) {
        this.dialog = dialog;
    }

}

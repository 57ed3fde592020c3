/*
 * Long-click handler that ignores its adapter and returns false, so the long press is not
 * consumed.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.ui.adapter.FavAdapter;

public class FavEmptyLongClickListener implements View.OnLongClickListener {
    public FavEmptyLongClickListener(FavAdapter favAdapter) {
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }
}

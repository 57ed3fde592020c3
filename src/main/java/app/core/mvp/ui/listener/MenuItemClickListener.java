/*
 * Forwards every toolbar item click to the activity and returns its answer, which tells the
 * toolbar whether the click was handled. The listener itself filters no items.
 */
package app.core.mvp.ui.listener;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.torvadex.mvp.ui.activity.WisDetailActivity;

/**
 * The detail toolbar's menu items (share) go to the activity.
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final WisDetailActivity activity;

    public MenuItemClickListener(WisDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        return activity.onShareMenuItemClick(item);
    }
}

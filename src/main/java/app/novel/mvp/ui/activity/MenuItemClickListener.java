/*
 * Passes each reader toolbar item tap to the activity's onToolbarMenuItem.
 */
package app.novel.mvp.ui.activity;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.torvadex.mvp.ui.activity.WisReadNovelActivity;

/**
 * The reader toolbar's items (share, more) go to the activity.
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    public final WisReadNovelActivity activity;

    public MenuItemClickListener(WisReadNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Its return value tells the Toolbar whether the item was handled.
        return activity.onToolbarMenuItem(item);
    }
}

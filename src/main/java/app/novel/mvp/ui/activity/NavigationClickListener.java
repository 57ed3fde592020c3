/*
 * Closes the reader when the toolbar's navigation icon is tapped, by finishing the activity.
 */
package app.novel.mvp.ui.activity;

import android.view.View;

import com.torvadex.mvp.ui.activity.WisReadNovelActivity;

/**
 * The reader toolbar's back arrow: leaves the reader the way the back key does.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final WisReadNovelActivity activity;

    public NavigationClickListener(WisReadNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

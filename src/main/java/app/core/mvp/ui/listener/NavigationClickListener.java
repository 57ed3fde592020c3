/*
 * Holds the detail activity it was built with and finishes it on any click; the clicked view
 * passed in is ignored.
 */
package app.core.mvp.ui.listener;

import android.view.View;

import com.torvadex.mvp.ui.activity.WisDetailActivity;

/**
 * The detail toolbar's back arrow: closes the detail page.
 */
public final class NavigationClickListener implements View.OnClickListener {
    public final WisDetailActivity activity;

    public NavigationClickListener(WisDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Tapping the post-comment page's navigation icon finishes that activity, with no check for unsent
 * text.
 */
package app.novel.mvp.ui.listener;

import android.view.View;

import com.torvadex.mvp.ui.activity.WisPostCommentActivity;

/**
 * The post-comment page's toolbar back arrow: closes the page.
 */
public final class PostCommentNavigationListener implements View.OnClickListener {
    public final WisPostCommentActivity activity;

    public PostCommentNavigationListener(WisPostCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

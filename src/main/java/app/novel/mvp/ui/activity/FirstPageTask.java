/*
 * Runs once the first page is shown. It hides the progress bar, then runs PageChangedTask in the
 * same call, so the seek bar matches the page at once.
 */
package app.novel.mvp.ui.activity;

import android.view.View;

import com.torvadex.mvp.ui.activity.WisReadNovelActivity;

/**
 * The first page of the session is shown: the loading bar goes and the seek bar follows the page.
 */
public final class FirstPageTask implements Runnable {
    public final WisReadNovelActivity activity;

    public FirstPageTask(WisReadNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progress_book != null) {
            activity.progress_book.setVisibility(View.GONE);
        }
        new PageChangedTask(activity).run();
    }
}

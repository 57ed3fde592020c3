/*
 * Runs when a chapter load fails and hides the reader's progress bar if it exists; it touches a
 * view, so it must run on the main thread.
 */
package app.novel.mvp.ui.activity;

import android.view.View;

import com.torvadex.mvp.ui.activity.WisReadNovelActivity;

/**
 * A chapter load failed: the reader hides its progress bar; the page shows the failure.
 */
public final class DownloadErrorTask implements Runnable {
    public final WisReadNovelActivity activity;

    public DownloadErrorTask(WisReadNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progress_book != null) {
            activity.progress_book.setVisibility(View.GONE);
        }
    }
}

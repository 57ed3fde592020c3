/*
 * Runs when a chapter starts loading and shows the progress bar if it exists; it touches a view,
 * so it must run on the main thread.
 */
package app.novel.mvp.ui.activity;

import android.view.View;

import com.torvadex.mvp.ui.activity.WisReadNovelActivity;

/**
 * A chapter starts loading: the reader shows its progress bar.
 */
public final class DownloadStartTask implements Runnable {
    public final WisReadNovelActivity activity;

    public DownloadStartTask(WisReadNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progress_book != null) {
            activity.progress_book.setVisibility(View.VISIBLE);
        }
    }
}

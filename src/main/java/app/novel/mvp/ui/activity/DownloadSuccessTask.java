/*
 * Runs when a chapter finishes loading and hides the progress bar if it exists; it touches a view,
 * so it must run on the main thread.
 */
package app.novel.mvp.ui.activity;

import android.view.View;

import com.torvadex.mvp.ui.activity.WisReadNovelActivity;

/**
 * A chapter finished loading: the reader hides its progress bar.
 */
public final class DownloadSuccessTask implements Runnable {
    public final WisReadNovelActivity activity;

    public DownloadSuccessTask(WisReadNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progress_book != null) {
            activity.progress_book.setVisibility(View.GONE);
        }
    }
}

/*
 * Works out the seek bar's place from the resolve's page count and page index.
 */
package app.novel.mvp.ui.activity;

import com.torvadex.mvp.ui.activity.WisReadNovelActivity;

/**
 * A page was turned: the bottom seek bar shows how far into the chapter it is (0-100).
 */
public final class PageChangedTask implements Runnable {
    public final WisReadNovelActivity activity;

    public PageChangedTask(WisReadNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.pageProgress == null || activity.resolve == null) {
            return;
        }
        int sum = activity.resolve.getPageSum();
        int page = activity.resolve.getPageIndex();
        // Float division: for example, sum 5 at page 2 gives 2*100/4 = 50 and page 4 gives 100; a
        // sum of 0 or 1 gives 0, which avoids dividing by zero.
        activity.pageProgress.setProgress(sum > 1 ? page * 100f / (sum - 1) : 0f);
    }
}

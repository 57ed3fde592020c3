/*
 * Runs when the reader moves to the chapter at position. It marks that chapter in the drawer,
 * hides the loading bar and then updates the seek bar through PageChangedTask.
 */
package app.novel.mvp.ui.activity;

import android.view.View;

import com.torvadex.mvp.model.beans.WisChaptersBean;
import com.torvadex.mvp.ui.activity.WisReadNovelActivity;

import java.util.List;

/**
 * Another chapter is shown: the drawer marks it, the loading bar goes and the seek bar follows the
 * page.
 */
public final class ChapterChangedTask implements Runnable {
    public final WisReadNovelActivity activity;
    public final int position;

    public ChapterChangedTask(WisReadNovelActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        List<WisChaptersBean.ListBean> list = activity.mAdapter == null ? null : activity.mAdapter.getChapterList();
        // A position outside the list, or a missing list or adapter, skips the marking without
        // failing; the bar and seek bar are still updated.
        if (list != null && position >= 0 && position < list.size() && activity.readContentAdapter != null) {
            // The row is marked by chapter id, so the drawer's reversed order does not matter
            // here.
            activity.readContentAdapter.currentChapterId = list.get(position).getChapterid();
            // Redraws every row, since the row that was marked before is not known.
            activity.readContentAdapter.notifyDataSetChanged();
        }
        if (activity.progress_book != null) {
            activity.progress_book.setVisibility(View.GONE);
        }
        new PageChangedTask(activity).run();
    }
}

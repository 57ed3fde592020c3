/*
 * Runs when the contents button is tapped. Before opening the left drawer, it marks the current
 * chapter's row and scrolls to it, using the same reversed-row mapping as the other drawer tasks.
 */
package app.novel.mvp.ui.activity;

import android.view.Gravity;

import com.torvadex.mvp.model.beans.WisChaptersBean;
import com.torvadex.mvp.ui.activity.WisReadNovelActivity;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * The reader's "contents" button: opens the chapter drawer with the current chapter marked and in
 * view.
 */
public final class OpenCategoryClickAction implements Consumer<Object> {
    public final WisReadNovelActivity activity;

    public OpenCategoryClickAction(WisReadNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object click) {
        List<WisChaptersBean.ListBean> list = activity.mAdapter == null ? null : activity.mAdapter.getChapterList();
        if (list != null && !list.isEmpty() && activity.resolve != null) {
            // Clamped to the last chapter: for example, an index of 12 in a list of 10 gives 9.
            int index = Math.min(activity.resolve.getChapterIndex(), list.size() - 1);
            activity.readContentAdapter.currentChapterId = list.get(index).getChapterid();
            activity.readContentAdapter.notifyDataSetChanged();
            // For example, with 10 chapters and index 3, the reversed drawer scrolls to row 6.
            activity.recyclerview.scrollToPosition(activity.reverselayout ? list.size() - 1 - index : index);
        }
        // The drawer opens even when there is no list to mark.
        activity.drawerlayout.openDrawer(Gravity.LEFT);
    }
}

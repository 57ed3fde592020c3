/*
 * Redraws one drawer row after the chapter at position changes.
 */
package app.novel.mvp.ui.activity;

import com.torvadex.mvp.ui.activity.WisReadNovelActivity;

/**
 * A chapter at position p of the reading list became ordered: its drawer row is redrawn (the drawer
 * holds the list reversed when reverselayout is set).
 */
public final class ChapterReplaceTask implements Runnable {
    public final WisReadNovelActivity activity;
    public final int position;

    public ChapterReplaceTask(WisReadNovelActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        if (activity.readContentAdapter == null) {
            return;
        }
        int size = activity.readContentAdapter.getData().size();
        // The reading list is turned into a drawer row: for example, size 10 with position 2 gives
        // row 7 when reversed and row 2 otherwise.
        activity.readContentAdapter.notifyItemChanged(activity.reverselayout ? size - 1 - position : position);
    }
}

package app.novel.mvp.ui.activity;

import com.torvadex.mvp.ui.activity.WisReadNovelActivity;
import com.torvadex.mvp.ui.adapter.ReadContentAdapter;

/**
 * A chapter tapped in the reader's drawer is opened.
 */
public final class ChapterClickListener implements ReadContentAdapter.OnContentActionListener {
    public final WisReadNovelActivity activity;

    public ChapterClickListener(WisReadNovelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void jumpToChapter(int position) {
        activity.onChapterSelected(position);
    }
}

package app.base.ui.adapter.listener;

import android.view.View;

import com.torvadex.mvp.ui.adapter.ReadContentAdapter;

import app.util.ClickThrottle;

/**
 * A row of the reader's chapter drawer: a tap hands the row's place in the list to the adapter's
 * listener.
 */
public class ChapterClickListener implements View.OnClickListener {
    public final ReadContentAdapter adapter;
    public final ReadContentAdapter.ContentViewHolder holder;

    public ChapterClickListener(ReadContentAdapter adapter, ReadContentAdapter.ContentViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        int position = holder.getAdapterPosition() - adapter.getHeaderLayoutCount();
        if (adapter.listener != null && position >= 0) {
            adapter.listener.jumpToChapter(position);
        }
    }
}

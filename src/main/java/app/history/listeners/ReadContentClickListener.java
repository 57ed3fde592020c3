/*
 * Tells the reading activity which chapter row was tapped.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.ui.adapter.ReadContentAdapter;

import app.reader.listeners.ReadContentItemListener;

public final class ReadContentClickListener implements View.OnClickListener {
    public final ReadContentAdapter adapter;
    public final ReadContentAdapter.ContentViewHolder viewHolder;

    public ReadContentClickListener(ReadContentAdapter adapter, ReadContentAdapter.ContentViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        ReadContentAdapter.OnContentActionListener listener = this.adapter.listener;
        if (listener != null) {
            // The position is read at click time rather than bind time, so it follows inserts and
            // moves. The listener must be a ReadContentItemListener for the cast to its activity
            // to succeed.
            int adapterPosition = this.viewHolder.getAdapterPosition();
            ((ReadContentItemListener) listener).activity.onChapterSelected(adapterPosition);
        }
    }
}

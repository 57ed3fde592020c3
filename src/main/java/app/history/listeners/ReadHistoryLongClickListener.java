/*
 * Starts selection on a long press. It adds the row's bid to the adapter's selected collection and
 * passes the row's item to the listener's long-click handler.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.model.entity.ReadHistory;
import com.torvadex.mvp.ui.adapter.ReadHistoryAdapter;

public class ReadHistoryLongClickListener implements View.OnLongClickListener {
    public final ReadHistoryAdapter adapter;

    public final ReadHistoryAdapter.HistoryViewHolder holder;

    public ReadHistoryLongClickListener(ReadHistoryAdapter adapter, ReadHistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        ReadHistory history = adapter.getData().get(holder.getAdapterPosition());

        // The bid is added before the listener runs, so the listener already sees the row as
        // selected.
        adapter.selectedBids.add(history.getBid());
        adapter.listener.longClickListener(adapter.getData().get(holder.getAdapterPosition()));
        // The long press is consumed, so no click follows when the finger is released.
        return true;
    }
}

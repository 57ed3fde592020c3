/*
 * Handles a tap on a reading history row. Outside edit mode it passes the row's history item to
 * the adapter's listener; in edit mode it toggles the row's checkbox instead. Any exception, such
 * as one from an invalid position, is logged and ignored.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.ui.adapter.ReadHistoryAdapter;

public class ReadHistoryClickListener implements View.OnClickListener {
    public final ReadHistoryAdapter adapter;

    public final ReadHistoryAdapter.HistoryViewHolder holder;

    public ReadHistoryClickListener(ReadHistoryAdapter adapter, ReadHistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        try {
            ReadHistoryAdapter adapter1 = adapter;
            if (!adapter1.editMode) {
                adapter1.listener.clickListener(adapter1.getData().get(holder.getAdapterPosition()));
            } else {
                holder.checkBox.setChecked(!(holder.checkBox.isChecked()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

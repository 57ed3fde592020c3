/*
 * Reports a tap on a genre header to the adapter's listener with its position and a report text,
 * unless that position is already the selected one.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.ui.adapter.GenresHeadAdapter;

public class GenresHeadClickListener implements View.OnClickListener {
    public final GenresHeadAdapter adapter;
    public final GenresHeadAdapter.ViewHolder holder;

    public GenresHeadClickListener(GenresHeadAdapter adapter, GenresHeadAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selectedIndex == holder.getAdapterPosition())
            return;
        if (adapter.listener != null) {
            String reportText = "";
            try {
                // The text is headerTitle + "_genres_" + the head's title; if the lookup throws,
                // the empty string is passed instead.
                reportText = adapter.headerTitle + "_genres_" + adapter.heads.get(holder.getAdapterPosition()).getTitle();
            } catch (Exception e) {
                e.printStackTrace();
            }
            adapter.listener.click(holder.getAdapterPosition(), reportText);
        }
    }
}

/*
 * Passes the fixed item position to the adapter listener's clickZan when a listener is set. The
 * position is captured at construction, unlike listeners that read getAdapterPosition at click
 * time, so it stays as it was when bound.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.ui.adapter.InfoReviewsAdapter;

public final class ZanClickListener implements View.OnClickListener {
    public final InfoReviewsAdapter adapter;
    public final int position;

    public ZanClickListener(InfoReviewsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        InfoReviewsAdapter.OnReviewActionListener listener = this.adapter.listener;
        if (listener != null) {
            listener.clickZan(position);
        }
    }
}

/*
 * Toggles the favorite state of a reading history row by looking up the row's bid in the book
 * store. If no book is stored, the adapter's listener adds the favorite and a favorited toast
 * appears. If a book is stored, the favorite is deleted, the row's button is reset to the add
 * style and an unfavorited toast appears.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.R;
import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.ui.adapter.ReadHistoryAdapter;

import app.sync.AppDataStore;
import app.util.ResourceUtils;
import app.util.ToastUtil;

public class ReadHistoryFavoriteListener implements View.OnClickListener {
    public final ReadHistoryAdapter adapter;

    public final ReadHistoryAdapter.HistoryViewHolder holder;

    public ReadHistoryFavoriteListener(ReadHistoryAdapter adapter, ReadHistoryAdapter.HistoryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Book book = AppDataStore.getInstance().bookDao.findById(adapter.getData().get(holder.getAdapterPosition()).getBid());
        if (book == null) {
            // Only the removal branch restyles the button in this method.
            adapter.listener.addFav(adapter.getData().get(holder.getAdapterPosition()));
            ToastUtil.showStringResource(R.string.favorited_tip);
        } else {
            AppDataStore.getInstance().deleteFavorite(book);
            holder.favView.setBackground(ResourceUtils.getDrawable2(R.drawable.add_fav));
            holder.favView.setText(R.string.favorite_tip);
            holder.favView.setTextColor(adapter.blueColor);
            ToastUtil.showStringResource(R.string.unfavorited_tip);
        }
    }
}

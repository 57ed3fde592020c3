/*
 * On a long press, adds the book's bid to the adapter's selectedIds and then notifies the
 * adapter's listener.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.ui.adapter.FavAdapter;

public class FavLongClickListener implements View.OnLongClickListener {
    public final FavAdapter adapter;
    public final Book book;

    public FavLongClickListener(FavAdapter adapter, Book book) {
        this.adapter = adapter;
        this.book = book;
    }

    @Override
    public boolean onLongClick(View v) {
        if (book!=null){
            adapter.selectedIds.add(book.getBid());
            adapter.listener.longClickListener(book);
        }
        // Returns true even when book is null, so the long press is always consumed.
        return true;
    }
}

/*
 * Handles a tap on a favourites row in two modes. Outside edit mode it forwards the holder's
 * current position and the book to the adapter's listener, throttled by ClickThrottle. In edit
 * mode it flips the row's checkbox instead.
 */
package app.history.listeners;

import android.view.View;
import android.widget.CheckBox;

import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.ui.adapter.FavAdapter;

import app.util.ClickThrottle;

public class FavClickListener implements View.OnClickListener {
    public final FavAdapter adapter;
    public final FavAdapter.Holder holder;
    public final Book book;

    public FavClickListener(FavAdapter adapter, FavAdapter.Holder holder, Book book) {
        this.adapter = adapter;
        this.holder = holder;
        this.book = book;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.editMode) {
            if (!ClickThrottle.isFastClick()) {
                adapter.listener.clickListener(holder.getAdapterPosition(), book);
            }

        } else {
            // A null book, or one whose bid is "-1", is never toggled.
            if (book != null && !book.getBid().equals("-1")) {
                CheckBox checkBox = holder.checkBox;
                checkBox.setChecked(!checkBox.isChecked());
            }
        }
    }
}

/*
 * Adds a book from the genre list to the local library when its library button is tapped. The bid
 * is looked up through AppDataStore's bookDao. Only when no record exists does it switch the
 * button to the added text, background and colour, mark the genre as in library and save a Book.
 * The adapter is redrawn in both cases.
 */
package app.history.listeners;

import android.view.View;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisGenresContentBean;
import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.ui.adapter.GenresAdapter;

import app.sync.AppDataStore;

import java.util.Date;

public class GenresLibraryClickListener implements View.OnClickListener {

    public final GenresAdapter adapter;
    public final WisGenresContentBean.DataBean genre;
    public final GenresAdapter.GenresViewHolder holder;

    public GenresLibraryClickListener(GenresAdapter genresAdapter, WisGenresContentBean.DataBean genre, GenresAdapter.GenresViewHolder holder) {
        this.adapter = genresAdapter;
        this.genre = genre;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Book book1 = AppDataStore.getInstance().bookDao.findByBid(genre.getBid());
        if (book1 == null) {
            holder.inLibrary.setText(R.string.added);
            holder.inLibrary.setBackground(adapter.mContext.getResources().getDrawable(R.drawable.btn_added_library));
            holder.inLibrary.setTextColor(adapter.mContext.getResources().getColor(R.color.color_d6d6d6));
            genre.setInLibrary(true);
            Book stored = AppDataStore.getInstance().bookDao.findByBid(genre.getBid());
            // A stored record is reused when one is found. Otherwise a new Book is built from the
            // genre fields with the current Date. Integer.parseInt throws NumberFormatException if
            // charnum is not a whole number, and getSex_flag and getCover are dereferenced without
            // null checks.
            Book b = stored == null ?
                    new Book(genre.getBid(),
                            "0",
                            genre.getAuthor(),
                            genre.getCatename(),
                            genre.getTranslator(),
                            genre.getIntro(),
                            genre.getClassid(),
                            genre.getClassid2(),
                            genre.getSex_flag().toString(),
                            "0",
                            "0",
                            genre.getCover().getSmall(),
                            genre.getCover().getLarge(),
                            new Date(),
                            Integer.parseInt(genre.getCharnum()), 0) :
                    stored;
            AppDataStore.getInstance().saveRecord(b);
        }
        adapter.notifyDataSetChanged();
    }
}

/*
 * On subscribe, removes each given bid from favorites, posts a RefreshFav event, hands the removed
 * books to the sync manager, and completes without emitting items.
 */
package app.book.presenter;

import com.torvadex.mvp.model.entity.Book;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.event.EventBus;
import app.model.holder.RefreshEvent;
import app.sync.AppDataStore;
import app.sync.BookSyncManager;

import java.util.ArrayList;
import java.util.Set;

public class FavoriteBooksSource implements ObservableOnSubscribe<Integer> {
    public final Set bookIds;

    public FavoriteBooksSource(BookShelfPresenter presenter, Set ids) {
        this.bookIds = ids;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        ArrayList<Book> books = new ArrayList<>();

        // Each id must match a stored book. A null lookup throws at toString before that book is
        // deleted, and then the event and the sync call never run.
        for (String bid : (Set<String>) this.bookIds) {
            Book book = AppDataStore.getInstance().bookDao.getBook(bid);
            book.toString();
            books.add(book);
            AppDataStore.getInstance().deleteFavorite(book);
        }

        EventBus.Holder.INSTANCE.channel("RefreshFav").postValue(new RefreshEvent());
        BookSyncManager.getInstance().syncDeletedFavorites(books);
        emitter.onComplete();
    }
}

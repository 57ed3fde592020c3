/*
 * Emits one string holding the bid of every stored book, each bid followed by a comma, then
 * completes.
 */
package app.book.presenter;

import com.torvadex.mvp.model.entity.Book;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.sync.AppDataStore;

public class BookIdsSource implements ObservableOnSubscribe<String> {
    public BookIdsSource(BookShelfPresenter presenter) {
    }

    @Override
    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
        StringBuffer buffer = new StringBuffer();

        // comma-separated ids of all stored books
        for (Book book : AppDataStore.getInstance().bookDao.getBooks()) {
            buffer.append(book.getBid());
            buffer.append(",");
        }

        // Two books with bids 7 and 9 give "7,9,", with the trailing comma. An empty store still
        // emits once, as an empty string.
        String bids = buffer.toString();
        ObservableEmitter<String> createEmitter = emitter;
        createEmitter.onNext(bids);
        createEmitter.onComplete();
    }
}

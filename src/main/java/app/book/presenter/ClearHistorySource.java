/*
 * Sends every read-history row to syncDeletedHistory, deletes all rows, and then completes without
 * emitting an item.
 */
package app.book.presenter;

import app.sync.AppDataStore;
import app.sync.BookSyncManager;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ClearHistorySource implements ObservableOnSubscribe<Integer> {

    public ClearHistorySource(final ReadHistoryPresenter readHistoryPresenter) {
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        // The rows must be read before deleteAll runs; in the other order the sync would receive
        // an empty list.
        BookSyncManager.getInstance().syncDeletedHistory(AppDataStore.getInstance().historyDao.getAll());
        AppDataStore.getInstance().historyDao.deleteAll();
        emitter.onComplete();
    }
}

/*
 * On subscribe, deletes the read-history entry for each given bid, passes the deleted entries to
 * the sync manager, and completes without emitting items.
 */
package app.book.presenter;

import com.torvadex.mvp.model.entity.ReadHistory;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import app.sync.AppDataStore;
import app.sync.BookSyncManager;

import java.util.ArrayList;
import java.util.Set;

public class ReadHistoryDeleteSource implements ObservableOnSubscribe<Integer> {
    public final Set bookIds;

    public ReadHistoryDeleteSource(ReadHistoryPresenter presenter, Set ids) {
        this.bookIds = ids;
    }

    @Override
    public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
        ArrayList<ReadHistory> histories = new ArrayList<>();

        // Each bid must have a history entry. A null lookup throws at toString before that entry
        // is deleted, and the sync call after the loop is then skipped.
        for (String bid : (Set<String>) this.bookIds) {
            ReadHistory history = AppDataStore.getInstance().historyDao.getHistory(bid);
            history.toString();
            histories.add(history);
            AppDataStore.getInstance().historyDao.deleteHistory(history);
        }

        BookSyncManager.getInstance().syncDeletedHistory(histories);
        emitter.onComplete();
    }
}

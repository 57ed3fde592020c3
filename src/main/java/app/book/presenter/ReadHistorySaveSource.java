package app.book.presenter;

import app.sync.AppDataStore;

import com.torvadex.mvp.model.entity.Book;
import com.torvadex.mvp.model.entity.ReadHistory;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.Date;

/**
 * Turns a ReadHistory into a Book stamped with the current time and saves it through
 * AppDataStore.saveRecord. The Long that saveRecord returns is emitted, and the stream then
 * completes. Each subscription builds a new Book and saves it again. The presenter argument is not
 * kept.
 */
public class ReadHistorySaveSource implements ObservableOnSubscribe<Long> {

    public final ReadHistory history;

    public ReadHistorySaveSource(final ReadHistoryPresenter readHistoryPresenter, final ReadHistory history) {
        this.history = history;
    }

    @Override
    public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
        // new Date() stamps the record at the moment of subscription, not at construction, so a
        // delayed subscribe records the later time.
        Book book = new Book(history.getBid(), history.getCid(), history.getAuthor(),
                history.getCatename(), history.getTranslator(), history.getIntro(),
                history.getClassid(), history.getClassid2(), history.getSex_flag(),
                history.getPage(), history.getCharindex(), history.getSmallcover(),
                history.getLarge(), new Date(), history.getMax(), history.getChapterIndex());
        Long result = AppDataStore.getInstance().saveRecord(book);
        emitter.onNext(result);
        emitter.onComplete();
    }
}

/*
 * Handles a status result for a chapter request. On status 1 the view gets the cids through
 * addCidsToDb, and the presenter requests the user's coins for the book.
 */
package app.book.presenter;

import com.torvadex.mvp.model.entity.BaseEntity;

import io.reactivex.functions.Consumer;

import java.util.Objects;

public final class SignResultConsumer implements Consumer<Object> {
    public final ChapterPresenter presenter;
    public final String cid;
    public final String bookId;

    public SignResultConsumer(ChapterPresenter presenter, String cid, String bookId) {
        this.presenter = presenter;
        this.cid = cid;
        this.bookId = bookId;
    }

    @Override
    public final void accept(Object value) {
        ChapterPresenter chapterPresenter = this.presenter;

        String cids = this.cid;
        String bid = this.bookId;
        BaseEntity entity = (BaseEntity) value;
        Objects.requireNonNull(chapterPresenter);
        // mView is used without a null check, so a status-1 result must arrive while the view is
        // attached. Any other status does nothing.
        if (entity.getStatus() == 1) {
            chapterPresenter.mView.addCidsToDb(cids);
            chapterPresenter.requestUserCoins(bid);
        }
    }
}

package app.novel.mvp.presenter;

import app.book.presenter.ChapterPresenter;

import io.reactivex.functions.Consumer;

/**
 * When the sign status cannot be had after a login, the chapter list is reloaded all the same.
 */
public final class SignStatusErrorConsumer implements Consumer<Throwable> {
    /**
     * Error half of the sign-status subscription after a login; it shares presenter and bookId
     * with SignStatusConsumer.
     */
    public final ChapterPresenter presenter;
    public final String bookId;

    public SignStatusErrorConsumer(ChapterPresenter presenter, String bookId) {
        this.presenter = presenter;
        this.bookId = bookId;
    }

    @Override
    public void accept(Throwable throwable) {
        throwable.printStackTrace();
        // Without this, a failed status request would leave the reader without reloading its
        // chapter list.
        presenter.loadChapterList(bookId);
    }
}

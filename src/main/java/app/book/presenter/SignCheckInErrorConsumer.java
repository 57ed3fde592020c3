/*
 * Prints the stack trace, then calls loadChapterList for the book id given at construction. The
 * presenter's chapter-loading path therefore continues after the failed check.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

/**
 * When the new-user sign-in check fails, the chapter list is loaded all the same.
 */
public final class SignCheckInErrorConsumer implements Consumer<Throwable> {
    public final ChapterPresenter presenter;
    public final String bookId;

    public SignCheckInErrorConsumer(ChapterPresenter presenter, String bookId) {
        this.presenter = presenter;
        this.bookId = bookId;
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
        presenter.loadChapterList(bookId);
    }
}

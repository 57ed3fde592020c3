/*
 * Prints the stack trace, then sends the localized request_error text to the view, but only while
 * the presenter still has one attached. mView is cast to ReadPageView, so the presenter must be
 * bound to a reading page.
 */
package app.book.presenter;

import com.torvadex.R;

import app.util.ResourceUtils;
import app.view.contract.ReadPageView;

import io.reactivex.functions.Consumer;

/**
 * A failed chapter-list request reaches the reader as request_error.
 */
public final class ChapterListErrorConsumer implements Consumer<Throwable> {
    public final ChapterPresenter presenter;

    public ChapterListErrorConsumer(ChapterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
        if (presenter.mView != null) {
            ((ReadPageView) presenter.mView).getDataError(ResourceUtils.getString(R.string.request_error));
        }
    }
}

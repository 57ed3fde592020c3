/*
 * Handles a failed reading page request: it prints the stack trace and, if a view is attached,
 * shows the generic request_error message.
 */
package app.book.presenter;

import com.torvadex.R;

import app.view.contract.ReadPageView;
import app.util.ResourceUtils;

import io.reactivex.functions.Consumer;

public final class RequestErrorConsumer2 implements Consumer<Throwable> {
    public final ChapterPresenter presenter;

    public RequestErrorConsumer2(ChapterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        ChapterPresenter chapterPresenter = this.presenter;
        // The trace is printed even when no view remains to notify.
        throwable.printStackTrace();
        
        if (chapterPresenter.mView != null) {
            ((ReadPageView) chapterPresenter.mView).getDataError(ResourceUtils.getString2(R.string.request_error));
        }
    }
}

/*
 * Handles a failed chapter list request by showing the generic request_error message on the
 * chapters view, when one is attached.
 */
package app.book.presenter;

import com.torvadex.R;

import app.view.contract.ChaptersView;
import app.util.ResourceUtils;

import io.reactivex.functions.Consumer;

public final class RequestErrorConsumer implements Consumer<Throwable> {
    public final ChapterListPresenter presenter;

    public RequestErrorConsumer(ChapterListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        // The throwable is not logged. Every kind of failure maps to the same message.
        ChapterListPresenter presenter = this.presenter;
        
        if (presenter.mView != null) {
            ((ChaptersView) presenter.mView).getDataError(ResourceUtils.getString2(R.string.request_error));
        }
    }
}

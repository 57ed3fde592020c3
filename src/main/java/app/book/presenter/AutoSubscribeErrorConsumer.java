/*
 * Handles a failed auto-subscribe request for one subscription id: it prints the stack trace, then
 * reports the failure for that id to the reading page.
 */
package app.book.presenter;

import app.view.contract.ReadPageView;

import io.reactivex.functions.Consumer;

public final class AutoSubscribeErrorConsumer implements Consumer<Throwable> {
    public final ChapterPresenter presenter;
    public final String subscriptionId;

    public AutoSubscribeErrorConsumer(ChapterPresenter presenter, String subscriptionId) {
        this.presenter = presenter;
        this.subscriptionId = subscriptionId;
    }

    @Override
    public final void accept(Throwable throwable) {
        ChapterPresenter chapterPresenter = this.presenter;
        String str = this.subscriptionId;
        throwable.printStackTrace();
        
        // The view is skipped when mView is null, that is, when no view is attached.
        if (chapterPresenter.mView != null) {
            ((ReadPageView) chapterPresenter.mView).saveautodingyueError(str);
        }
    }
}

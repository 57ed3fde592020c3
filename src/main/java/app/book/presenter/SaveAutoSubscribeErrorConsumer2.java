/*
 * Handles a failed save auto-subscribe request by printing the trace and then loading the chapter
 * list for the same id, instead of reporting the failure.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

public final class SaveAutoSubscribeErrorConsumer2 implements Consumer<Throwable> {
    public final ChapterPresenter presenter;
    public final String subscriptionId;

    public SaveAutoSubscribeErrorConsumer2(ChapterPresenter presenter, String subscriptionId) {
        this.presenter = presenter;
        this.subscriptionId = subscriptionId;
    }

    @Override
    public final void accept(Throwable throwable) {
        ChapterPresenter chapterPresenter = this.presenter;
        String str = this.subscriptionId;
        throwable.printStackTrace();
        // No view check is done here. The presenter's loadChapterList is called whatever the state
        // of the view.
        chapterPresenter.loadChapterList(str);
    }
}

/*
 * Prints the failure's stack trace and nothing more. It holds no state, so one shared INSTANCE
 * serves every subscription.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

/**
 * A failed chapter prefetch is only logged; the chapter is fetched again when it is opened.
 */
public final class ChapterDownloadErrorConsumer implements Consumer<Throwable> {
    public static final ChapterDownloadErrorConsumer INSTANCE = new ChapterDownloadErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}

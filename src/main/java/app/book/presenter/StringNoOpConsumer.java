/*
 * Casts each value to String and discards it; the presenter argument is not kept.
 */
package app.book.presenter;

import io.reactivex.functions.Consumer;

public class StringNoOpConsumer implements Consumer<Object> {
    public StringNoOpConsumer(ChapterPresenter chapterPresenter) {

    }

    @Override
    public void accept(Object o) throws Exception {
        String str = (String) o;
    }
}

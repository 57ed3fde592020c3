/*
 * Casts each value to WisOutPopBean and discards it; no state is kept, and another type throws
 * ClassCastException.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisOutPopBean;

import io.reactivex.functions.Consumer;

public class OutPopIgnoreConsumer implements Consumer<Object> {
    public OutPopIgnoreConsumer(ChapterPresenter chapterPresenter) {

    }

    @Override
    public void accept(Object o) throws Exception {
        WisOutPopBean bean=(WisOutPopBean)o;
    }
}

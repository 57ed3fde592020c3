/*
 * Casts each value to WisOutReadBean and does nothing more; the presenter argument is ignored, and
 * a wrong type throws ClassCastException.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisOutReadBean;

import io.reactivex.functions.Consumer;

public class OutReadNoOpConsumer implements Consumer<Object> {
    public OutReadNoOpConsumer(ChapterPresenter chapterPresenter) {

    }

    @Override
    public void accept(Object o) throws Exception {
        WisOutReadBean bean= (WisOutReadBean) o;
    }
}

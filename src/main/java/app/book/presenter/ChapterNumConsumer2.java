/*
 * Consumer for a bookshelf request that casts its item to a chapter-number bean and does nothing
 * further.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisChpNumBean;

import io.reactivex.functions.Consumer;

public class ChapterNumConsumer2 implements Consumer {
    public ChapterNumConsumer2(BookShelfPresenter presenter) {
    }

    @Override
    public void accept(Object value) throws Exception {
        WisChpNumBean bean = (WisChpNumBean) value;
    }
}

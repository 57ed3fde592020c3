/*
 * Casts each emitted value to WisBookCharge and discards it; the presenter argument is not stored,
 * and a wrong type throws ClassCastException.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisBookCharge;

import io.reactivex.functions.Consumer;

public class BookChargeConsumer implements Consumer<Object> {
    public BookChargeConsumer(ChapterPresenter chapterPresenter) {

    }

    @Override
    public void accept(Object o) throws Exception {
        WisBookCharge bookCharge = (WisBookCharge) o;
    }
}

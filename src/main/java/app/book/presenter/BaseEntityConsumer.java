/*
 * Casts each emitted value to BaseEntity and keeps nothing; a value of another type throws
 * ClassCastException in accept.
 */
package app.book.presenter;

import com.torvadex.mvp.model.entity.BaseEntity;

import io.reactivex.functions.Consumer;

public class BaseEntityConsumer implements Consumer<Object> {
    public BaseEntityConsumer(ChapterPresenter chapterPresenter) {

    }

    @Override
    public void accept(Object o) throws Exception {
        BaseEntity baseEntity = (BaseEntity) o;
    }
}

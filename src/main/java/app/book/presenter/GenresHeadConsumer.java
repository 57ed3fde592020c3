/*
 * Success side effect for the genre head request; it casts the value to WisGenresHeadBean and does
 * nothing more.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisGenresHeadBean;

import io.reactivex.functions.Consumer;

public class GenresHeadConsumer implements Consumer {

    public GenresHeadConsumer(GenresContentPresenter genresContentPresenter) {
    }

    @Override
    public void accept(Object o) throws Exception {
        WisGenresHeadBean resultBean = (WisGenresHeadBean) o;
    }
}

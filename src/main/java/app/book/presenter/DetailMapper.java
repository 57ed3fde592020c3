/*
 * Parses a cached JSON string into a WisDetailBean with a new Gson and sets fromCache; a
 * non-String input throws ClassCastException.
 */
package app.book.presenter;

import com.google.gson.Gson;
import com.torvadex.mvp.model.beans.WisDetailBean;

import io.reactivex.functions.Function;

public class DetailMapper implements Function<Object, Object> {
    public DetailMapper(ReviewPresenter reviewPresenter) {

    }

    @Override
    public Object apply(Object json) throws Exception {
        Gson gson = new Gson();
        WisDetailBean bean = gson.fromJson((String)json, WisDetailBean.class);
        bean.setFromCache(true);
        return bean;
    }
}

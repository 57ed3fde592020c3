/*
 * Success-side hook for a banner request that only casts the value to a banner bean and keeps
 * nothing.
 */
package app.book.presenter;

import com.torvadex.mvp.model.beans.WisBannerBean;

import io.reactivex.functions.Consumer;

public class BannerNoopConsumer implements Consumer {
    public BannerNoopConsumer(BookShelfPresenter presenter) {
    }

    @Override
    public void accept(Object value) throws Exception {
        WisBannerBean bean = (WisBannerBean) value;
    }
}

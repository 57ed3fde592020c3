/*
 * Maps a chapter-list response to one of three read-page outcomes, chosen by status and by whether
 * the list has entries.
 */
package app.book.presenter;

import com.torvadex.R;
import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisChaptersBean;

import app.util.ResourceUtils;
import app.view.contract.ReadPageView;

import io.reactivex.functions.Consumer;

public final class ChapterListConsumer implements Consumer {
    public final ChapterPresenter presenter;

    public ChapterListConsumer(ChapterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        RxPresenter rxPresenter = this.presenter;
        WisChaptersBean bean = (WisChaptersBean) value;
        if (rxPresenter.mView != null) {
            // Status 1 passes the bean with its from-cache flag. Status 0 with a null or empty
            // list shows the no-chapter string. Every other case shows the request-error string,
            // so status 0 with 5 chapters ends as a request error.
            if (bean.getStatus() == 1) {
                ((ReadPageView) rxPresenter.mView).getDataSuccess(bean.isFromCache(), bean);
            } else if (bean.getStatus() == 0 && (bean.getList() == null || bean.getList().isEmpty())) {
                ((ReadPageView) rxPresenter.mView).getDataError(ResourceUtils.getString2(R.string.no_chapter));
            } else {
                ((ReadPageView) rxPresenter.mView).getDataError(ResourceUtils.getString2(R.string.request_error));
            }
        }

    }
}

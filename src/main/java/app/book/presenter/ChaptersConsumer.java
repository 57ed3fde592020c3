/*
 * Turns a chapter list response into one of three results for the chapters view: success, a
 * no_chapter message or a request_error message. Nothing happens when no view is attached.
 */
package app.book.presenter;

import com.torvadex.R;
import com.torvadex.mvp.model.beans.WisChaptersBean;

import app.view.contract.ChaptersView;
import app.util.ResourceUtils;

import io.reactivex.functions.Consumer;

public final class ChaptersConsumer implements Consumer<WisChaptersBean> {
    public final ChapterListPresenter presenter;

    public ChaptersConsumer(ChapterListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(WisChaptersBean wisChaptersBean) {
        ChapterListPresenter presenter = this.presenter;
        
        if (presenter.mView != null) {
            // Status 1 means success. Status 0 with a null or empty list gives no_chapter. Every
            // other case gives request_error, such as status 0 with a non-empty list, or status 2.
            if (wisChaptersBean.getStatus() == 1) {
                ((ChaptersView) presenter.mView).getDataSuccess(wisChaptersBean);
            } else if (wisChaptersBean.getStatus() == 0 && (wisChaptersBean.getList() == null || wisChaptersBean.getList().isEmpty())) {
                ((ChaptersView) presenter.mView).getDataError(ResourceUtils.getString2(R.string.no_chapter));
            } else {
                ((ChaptersView) presenter.mView).getDataError(ResourceUtils.getString2(R.string.request_error));
            }
        }
    }
}

/*
 * View callbacks for the bookshelf: the presenter reports the shelf's books, banner, reader
 * thoughts, chapter update counts and recommendations through them.
 */
package app.view.contract;

import com.torvadex.base.BaseContract;
import com.torvadex.mvp.model.beans.WisBannerBean;
import com.torvadex.mvp.model.beans.WisChpNumBean;
import com.torvadex.mvp.model.beans.WisReaderThoughtsBean;
import com.torvadex.mvp.model.beans.WisShelfRecommendBean;
import com.torvadex.mvp.model.entity.Book;

import java.util.List;

public interface BookshelfView extends BaseContract.BaseView {
    void getDataSuccess(List<Book> dataBean);

    void getBannerSuccess(WisBannerBean bannerBean);

    /**
     * The banner load is the only one here with a failure callback.
     */
    void getBannerError();

    void getReaderThoughtsSuccess(WisReaderThoughtsBean tcontentBean);

    void getUpdateSuccess(WisChpNumBean updateBean);

    void getRecommendSuccess(WisShelfRecommendBean recommendBean);
}

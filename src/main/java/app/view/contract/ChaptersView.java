/*
 * Callbacks that report a chapter list load, either as a WisChaptersBean or as an error message.
 */
package app.view.contract;

import com.torvadex.base.BaseContract;
import com.torvadex.mvp.model.beans.WisChaptersBean;

public interface ChaptersView extends BaseContract.BaseView {
    void getDataSuccess(WisChaptersBean wisChaptersBean);

    void getDataError(String message);
}

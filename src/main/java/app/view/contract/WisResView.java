/*
 * Callbacks that deliver a WisDetailBean with a cache flag, or an error message string.
 */
package app.view.contract;

import com.torvadex.base.BaseContract;
import com.torvadex.mvp.model.beans.WisDetailBean;

public interface WisResView extends BaseContract.BaseView {


    void getDataSuccess(boolean isCache, WisDetailBean wisDetailBean);

    void getDataError(String msg);
}

/*
 * A single callback that delivers a WisUpdatesBean to the settings view.
 */
package app.view.contract;

import com.torvadex.base.BaseContract;
import com.torvadex.mvp.model.beans.WisUpdatesBean;

public interface WisSettingView extends BaseContract.BaseView {
    void getDataSuccess(WisUpdatesBean wisHomeStatusBean);
}

/*
 * Each callback receives a finished result: a parsed bean for the update and reminder data, and a
 * plain string for logout.
 */
package app.book.contract;

import com.torvadex.base.BaseContract;
import com.torvadex.mvp.model.beans.WisRemindTasksBean;
import com.torvadex.mvp.model.beans.WisUpdatesBean;

/**
 * The settings screen: the update found for this version, the task reminder switch, and the end
 * of a logout.
 */
public interface SettingView extends BaseContract.BaseView {
    void getDataSuccess(WisUpdatesBean updatesBean);

    void getRemindTasksSuccess(WisRemindTasksBean remindTasksBean);

    void logoutSuccess(String result);
}

/*
 * View callbacks for the home screen, covering sign results, home status, check-in data, automatic
 * registration, update info, delivery results, and transfer code and entrance data.
 */
package app.view.contract;

import com.torvadex.base.BaseContract;
import com.torvadex.mvp.model.beans.DeliveryEntity;
import com.torvadex.mvp.model.beans.WisCheckInBean;
import com.torvadex.mvp.model.beans.WisHomeStatusBean;
import com.torvadex.mvp.model.beans.WisSignInfoBean;
import com.torvadex.mvp.model.beans.WisTransferCodeGetEntity;
import com.torvadex.mvp.model.beans.WisTransferEntranceEntity;
import com.torvadex.mvp.model.beans.WisUpdatesBean;
import com.torvadex.mvp.model.beans.WisUserBean;

public interface HomeView extends BaseContract.BaseView {
    void signSuccess(WisSignInfoBean signInfoBean);

    /**
     * Takes the same WisSignInfoBean type as signSuccess, so the method called, not the argument
     * type, tells the two results apart.
     */
    void getSignInfoSuccess(WisSignInfoBean signInfoBean);

    void getDataSuccess(WisHomeStatusBean statusBean);

    void setClick(WisCheckInBean data);

    void autoRegisterSuccess(WisUserBean userBean);

    void getUpdateInfoSuccess(WisUpdatesBean updatesBean);

    void getDeliveryResult(DeliveryEntity deliveryEntity);

    void getTransferCodeSuccess(WisTransferCodeGetEntity data);

    void getTransferEntranceSuccess(WisTransferEntranceEntity data);
}

/*
 * Callbacks for a user code check, whose result arrives as a plain string, plus sign info and sign
 * results.
 */
package app.view.contract;

import com.torvadex.base.BaseContract;
import com.torvadex.mvp.model.beans.WisSignInfoBean;

public interface SignInView extends BaseContract.BaseView {
    void checkUserCodeSuccess(String codeBean);

    void getSignInfoSuccess(WisSignInfoBean signInfoBean);

    void signSuccess(WisSignInfoBean signInfoBean);
}

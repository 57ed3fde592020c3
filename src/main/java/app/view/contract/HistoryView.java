/*
 * Callbacks that deliver the read-history list or an error message.
 */
package app.view.contract;

import com.torvadex.base.BaseContract;
import com.torvadex.mvp.model.entity.ReadHistory;

import java.util.List;

public interface HistoryView extends BaseContract.BaseView {
    void getDataSuccess(List<ReadHistory> keyeryList);

    void getDataError(String message);
}

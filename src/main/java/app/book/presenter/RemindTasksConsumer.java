package app.book.presenter;

import com.torvadex.mvp.model.beans.WisRemindTasksBean;

import io.reactivex.functions.Consumer;

/**
 * Hands the remind-tasks bean to the settings screen, which sets its switch from it.
 */
public class RemindTasksConsumer implements Consumer<WisRemindTasksBean> {
    public final SettingPresenter presenter;

    public RemindTasksConsumer(SettingPresenter taskPresenter) {
        this.presenter = taskPresenter;
    }

    @Override
    public void accept(WisRemindTasksBean remindTasksBean) throws Exception {
        if (presenter.mView != null) {
            presenter.mView.getRemindTasksSuccess(remindTasksBean);
        }
    }
}

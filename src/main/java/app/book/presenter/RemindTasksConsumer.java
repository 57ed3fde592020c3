package app.book.presenter;

import com.torvadex.mvp.model.beans.WisRemindTasksBean;

import io.reactivex.functions.Consumer;

/**
 * Discards the remind-tasks bean; the presenter argument is not stored.
 */
public class RemindTasksConsumer implements Consumer<WisRemindTasksBean> {

    public RemindTasksConsumer(SettingPresenter taskPresenter) {

    }

    @Override
    public void accept(WisRemindTasksBean remindTasksBean) throws Exception {

    }
}

/*
 * Fills the task strip at the bottom of the coins dialog from a task list response. On status 1 it
 * stores the first task whose prompt status is "1" or "2" in the dialog's taskInfo, then shows
 * that task's name, reward, content and prompt message. When no task qualifies, the strip is
 * hidden.
 */
package app.dialog.listeners;

import android.view.View;

import app.net.callback.ResponseCallback;
import com.lzy.okgo.model.Response;
import com.torvadex.mvp.model.beans.TaskBean;
import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TaskCallback implements ResponseCallback<TaskBean> {

    public final WisReadCoinsDialog dialog;

    public TaskCallback(WisReadCoinsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onSuccess(Response<TaskBean> response) {
        TaskBean bean =response.body();
        // Any other status changes nothing, so taskInfo and the strip keep their previous state.
        if(bean.getStatus()==1){
            List<TaskBean.TaskInfo> data = bean.getData();
            // first task whose prompt status is "1" or "2"
            TaskBean.TaskInfo info = null;
            // A null or empty list leaves info null, which hides the strip. Example: prompt
            // statuses "0", "2", "1" select the second task and stop the loop there.
            if (data != null && data.size() > 0) {
                for (int i = 0; i < data.size(); i++) {
                    // A task with a null prompt status throws here, and nothing in this method
                    // catches it.
                    if (data.get(i).getPrompt_status().equals("1") || data.get(i).getPrompt_status().equals("2")) {
                        info = data.get(i);
                        break;
                    }
                }
            }
            // Assigned on every status 1 response, so an earlier task is cleared when none
            // qualifies now.
            dialog.taskInfo = info;
            if (dialog.taskInfo != null) {
                dialog.ll_bottom.setVisibility(View.VISIBLE);
                dialog.tv_taskname.setText(dialog.taskInfo.getName());
                // Shown as "+ " followed by the number, e.g. a reward of 20 shows "+ 20".
                dialog.tv_reward.setText("+ " + dialog.taskInfo.getReward_num());
                dialog.tv_task_content.setText(dialog.taskInfo.getContent());
                dialog.tv_task_type.setText(dialog.taskInfo.getPrompt_message());
            } else {
                dialog.ll_bottom.setVisibility(View.GONE);
            }
        }
    }

}

package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.model.beans.TaskBean;
import com.torvadex.mvp.ui.dialog.WisReadCoinsDialog;

import java.util.HashMap;

import app.net.callback.HttpRequests;

public class ReadCoinsTaskListener implements View.OnClickListener {

    public final WisReadCoinsDialog dialog;

    public ReadCoinsTaskListener(WisReadCoinsDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A "read" prompt, matched case-insensitively, only closes the dialog. Any other prompt
        // requests the task by id, and CoinsParamsCallback handles the reply. A null prompt throws
        // here.
        if (dialog.taskInfo.getPrompt_message()
          .equalsIgnoreCase("read")) {
            dialog.dismiss();
        } else {
            TaskBean.TaskInfo taskInfo = dialog.taskInfo;
            HashMap<String, String> params = new HashMap<>();
            params.put("id", taskInfo.getId());
            HttpRequests.subscribeOnMainThread(
              HttpRequests.postFormRequest("http://android.reader.example/task/getTask", String.class, params),
              new CoinsParamsCallback(dialog));
        }
    }
}

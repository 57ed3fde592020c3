/*
 * Reads the new-user code reply and, when status is 1, shows the reward dialog on the top activity
 * through RewardDialogHolder.
 */
package app.popup;

import android.app.Activity;

import com.lzy.okgo.model.Response;

import org.json.JSONException;
import org.json.JSONObject;

import app.navigation.ActivityStack;
import app.net.callback.ResponseCallback;

import io.reactivex.disposables.Disposable;

/**
 * The checkNewUserCode answer {status, message, time}: status 1 shows the new-user reward with its
 * time text over the current screen; anything else shows nothing.
 */
public class RewardDialogCallback implements ResponseCallback<String> {
    public final RewardDialogHolder holder;

    public RewardDialogCallback(RewardDialogHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onSuccess(Response<String> data) throws JSONException {
        // A body that is not JSON throws here, and nothing is shown.
        JSONObject json = new JSONObject(data.body());
        // A missing status counts as 0, so nothing is shown.
        if (json.optInt("status") != 1) return;
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // Showing a dialog on a finishing activity fails with a bad window token, so it is
        // skipped.
        if (activity == null || activity.isFinishing()) return;
        // getString throws if "time" is missing even though status is 1.
        holder.show(activity, json.getString("time"));
    }

    @Override
    public void onError(Throwable throwable) {
        throwable.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }
}

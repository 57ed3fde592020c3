/*
 * Applies the backend's reply to the Google third-party login. On status 1 with a user code, it
 * clears the previous account's data, saves the user JSON, finishes every activity, sets the
 * global user fields, reloads the cache and posts a login event. Every reply except the
 * empty-usercode one ends with the server's message as a toast.
 */
package app.login;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisUserBean;

import com.google.gson.Gson;

import app.navigation.ActivityStack;
import app.event.EventBus;
import app.model.holder.LoginSuccessEvent;
import app.model.holder.LoginSuccessWithSignEvent;
import app.net.callback.ResponseCallback;
import app.sync.AppDataStore;
import app.sync.CacheUtil.CacheHelper;
import app.util.CacheManager2;
import app.util.PrefsHelper;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import java.io.File;

public class SocialLoginCallback implements ResponseCallback<WisUserBean> {
    /**
     * Used only to send the close-loading broadcast through the shared SocialLogin.
     */
    public final SocialLogin login;
    /**
     * Copied from SocialLogin.signInType when the Firebase sign-in completed. A value of 1 selects
     * LoginSuccessWithSign.
     */
    public final int signType;

    public SocialLoginCallback(SocialLogin login, int signType) {
        this.login = login;
        this.signType = signType;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        login.closeLoading();
        ToastUtil.showStringResource(R.string.login_fail);
    }

    @Override
    public void onSuccess(final Response<WisUserBean> response) {
        login.closeLoading();
        // Only status 1 counts as success. Other statuses skip straight to the message toast.
        if (response.body().getStatus() == 1) {
            if (TextUtils.isEmpty(response.body().getWis_usercode())) {
                login.closeLoading();
                ToastUtil.showStringResource(R.string.login_fail);
                return;
            }

            // Data is cleared only when another account was signed in, and before userCode is
            // overwritten below.
            if (!BaseApplication.userCode.isEmpty()) {
                CacheHelper.instance.clear();
                AppDataStore.getInstance().bookDao.deleteAll();
                AppDataStore.getInstance().historyDao.deleteAll();
            }

            CacheManager2 cacheManager2 = CacheManager2.getWithLimits(new File(Constant.NOCLEAR),
                    50 * (1000 * 1000),
                    Integer.MAX_VALUE);
            // Records GOOGLE as the login source in the store under Constant.NOCLEAR, using the
            // same limits as the other handlers.
            cacheManager2.putString("loginStatus", "GOOGLE");

            PrefsHelper prefsHelper = PrefsHelper.getInstance();
            Gson gson = new Gson();
            String json = gson.toJson(response.body());

            prefsHelper.editor.putString("userbean", json);
            prefsHelper.editor.commit();

            ActivityStack.getInstance().finishAll();

            BaseApplication.userCode = response.body().getWis_usercode();
            BaseApplication.refreshCommonParams();
            BaseApplication.userId = response.body().getUid();

            CacheHelper.instance.refresh();
            CacheHelper.instance.reload();

            if (signType == 1) {
                EventBus.Holder.instance.channel("LoginSuccessWithSign").postValue(new LoginSuccessWithSignEvent());
            }else {
                // LoginSuccess is posted 500 ms later on ResourceUtils.handler, after finishAll
                // and the cache reload have been issued. The sign path posts its event at once.
                ResourceUtils.handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.Holder.instance.channel("LoginSuccess").postValue(new LoginSuccessEvent());
                    }
                }, 500);

            }
        }

        // Runs for every status except the empty-usercode return above, and shows the server's
        // message.
        ResourceUtils.handler.post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showToast(response.body().getMessage());
            }
        });
    }
}

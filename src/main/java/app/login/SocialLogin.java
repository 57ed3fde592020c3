package app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResultRegistryOwner;
import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.FacebookException;
import com.facebook.login.LoginClient;
import com.facebook.login.LoginManager;
import com.facebook.login.r;
import com.facebook.login.t;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.lzy.okgo.model.Response;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisUserBean;

import app.activity.ActivityStack;
import app.event.EventBus;
import app.event.LoginSuccessEvent;
import app.event.LoginSuccessWithSignEvent;
import app.event.RefreshDataEvent;
import app.net.callback.HttpRequests;
import app.net.callback.ResponseCallback;
import app.sync.AppDataStore;
import app.sync.CacheUtil.CacheHelper;
import app.util.CacheManager2;
import app.util.Md5Util;
import app.util.PrefsHelper;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import d.d.a0;
import d.o.d.a.a.c_2;
import d.o.d.a.a.h_2;
import d.o.d.a.a.o;
import d.o.d.a.a.p;
import d.o.d.a.a.v;
import d.o.d.a.a.x;
import d.o.d.a.a.y.j_2;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

public class SocialLogin {
    public volatile j_2 twitterAuth;

    public FirebaseAuth firebaseAuth;
    public GoogleSignInClient googleSignInClient;
    public int signInType = 0;

    public static class Holder {
        public static SocialLogin instance = new SocialLogin();

        private Holder() {}
    }

    private SocialLogin() {

    }

    public final void closeLoading() {
        Intent intent = new Intent(ResourceUtils.getContext().getPackageName() + ".CloseLoading");
        ActivityStack.getInstance().getCurrentActivity().sendBroadcast(intent);
    }

    public final void firebaseAuthWithGoogle(final GoogleSignInAccount account) {
        AuthCredential credential = GoogleAuthProvider.getCredential(account.getIdToken(), null);
        if (firebaseAuth != null) {
            firebaseAuth.signInWithCredential(credential)
                    .addOnCompleteListener(ActivityStack.getInstance().getCurrentActivity(), new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(@NonNull Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                FirebaseUser user = firebaseAuth.getCurrentUser();
                                String uid = user.getUid();
                                String idToken = account.getIdToken();
                                String avatar = user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : "";
                                String nickname = user.getDisplayName();
                                int type = signInType;

                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("type", "google");
                                map.put("openid", uid);
                                map.put("access_token", idToken);
                                // request signature: MD5 of openid + type + salt, lower case
                                String signStr = uid + "google&YOUR_SIGN_SALT";
                                String sign = Md5Util.md5UpperHex(signStr).toLowerCase();
                                map.put("sign", sign);
                                map.put("avatar", avatar);
                                map.put("nickname", nickname);

                                HttpRequests.subscribeOnMainThread(HttpRequests.getRequest("https://api.bookapp.example/thirdlogin.do", WisUserBean.class, map),
                                        new SocialLoginCallback(SocialLogin.this, type));
                            } else {
                                ToastUtil.showStringResource(R.string.login_fail);
                                closeLoading();
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    ToastUtil.showStringResource(R.string.login_fail);
                    closeLoading();
                }
            }).addOnCanceledListener(new OnCanceledListener() {
                @Override
                public void onCanceled() {
                    ToastUtil.showStringResource(R.string.login_fail);
                    closeLoading();
                }
            });
        } else {
            ToastUtil.showStringResource(R.string.login_fail);
            closeLoading();
        }
    }

    public final j_2 getTwitterAuth() {
        if (twitterAuth == null) {
            synchronized (SocialLogin.class) {
                if (twitterAuth == null) {
                    twitterAuth = new j_2();
                }
            }
        }
        return twitterAuth;
    }


    public void autoRegister(final int signInType) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("device", Build.MODEL);

        HttpRequests.subscribeOnMainThread(HttpRequests.getRequest("https://api.bookapp.example/autoregister.do", WisUserBean.class, map), new ResponseCallback<WisUserBean>() {
            @Override
            public void onSubscribe(f.a.c0.b_2 d) {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                closeLoading();
                ToastUtil.showStringResource(R.string.login_fail);
            }

            @Override
            public void onSuccess(final Response<WisUserBean> response) {
                closeLoading();
                if (response.body().getStatus() == 1) {
                    if (TextUtils.isEmpty(response.body().getWis_usercode())) {
                        closeLoading();
                        ToastUtil.showStringResource(R.string.login_fail);
                        return;
                    }

                    if (!BaseApplication.userCode.isEmpty()) {
                        CacheHelper.instance.clear();
                        AppDataStore.getInstance().bookDao.deleteAll();
                        AppDataStore.getInstance().historyDao.deleteAll();
                    }

                    CacheManager2 cacheManager2 = CacheManager2.getWithLimits(new File(Constant.NOCLEAR),
                            50 * (1000 * 1000),
                            Integer.MAX_VALUE);
                    cacheManager2.putString("loginStatus", "AUTO");

                    PrefsHelper prefsHelper = PrefsHelper.getInstance();
                    d.e.e.j_2 gson = new d.e.e.j_2();
                    String json = gson.l(response.body());

                    prefsHelper.editor.putString("userbean", json);
                    prefsHelper.editor.commit();

                    ActivityStack.getInstance().finishAll();

                    BaseApplication.userCode = response.body().getWis_usercode();
                    BaseApplication.refreshCommonParams();
                    BaseApplication.userId = response.body().getUid();

                    CacheHelper.instance.refresh();
                    CacheHelper.instance.reload();

                    if (signInType == 1) {
                        EventBus.Holder.instance.channel("LoginSuccessWithSign").postValue(new LoginSuccessWithSignEvent());
                    } else {
                        EventBus.Holder.instance.channel("LoginSuccess").postValue(new LoginSuccessEvent());
                    }
                }
                ResourceUtils.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(response.body().getMessage());
                    }
                });
            }
        });
    }

    public void loginWithFacebook(final d.d.z lifecycleOwner, final int signInType2) {

        final LoginManager loginManager = LoginManager.c();
        loginManager.j(lifecycleOwner, new a0<t>() {
            @Override
            public void onCancel() {
                ToastUtil.showStringResource(R.string.login_cancel);
                closeLoading();
            }

            @Override
            public void onError(FacebookException e) {
                e.printStackTrace();
                ToastUtil.showStringResource(R.string.login_fail);
                closeLoading();
            }

            @Override
            public void onSuccess(t result) {

                AccessToken accessToken = AccessToken.c();
                if (accessToken != null) {
                    thirdPartyLogin("facebook", accessToken.n, accessToken.j, signInType2);
                } else {
                    closeLoading();
                }
            }
        });

        final int signInType = signInType2;
        AccessToken accessToken = AccessToken.c();
        if (accessToken != null && !TextUtils.isEmpty(accessToken.n)) {
            thirdPartyLogin("facebook", accessToken.n, accessToken.j, signInType);
        } else {
            LoginManager manager = LoginManager.c();
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            Collection<String> permissions = Arrays.asList("public_profile");
            if (permissions != null) {
                for (String permission : permissions) {
                    // a read-only login must not ask for publish or manage permissions
                    if (LoginManager.a.a(permission)) {
                        throw new FacebookException("Cannot pass a publish or manage permission (" + permission
                                + ") to a request for read authorization");
                    }
                }
            }
            r loginConfig = new r(permissions, null, 2);
            if (activity instanceof ActivityResultRegistryOwner) {
                Log.w(LoginManager.c,
                        "You're calling logging in Facebook with an activity supports androidx activity result APIs. Please follow our document to upgrade to new APIs to avoid overriding onActivityResult().");
            }
            LoginClient.Request request = manager.a(loginConfig);
            manager.l(new LoginManager.a_2(activity), request);
        }
    }

    public void loginWithTwitter(final int signInType) throws Exception {
        v twitterCore = v.c();
        h_2 twitterSession = (h_2) twitterCore.b;
        p session = (x) twitterSession.b();

        if (session == null) {
            c_2 callback = new c_2<x>() {
                @Override
                public void a(TwitterException e) {
                    e.printStackTrace();
                    closeLoading();
                    ToastUtil.showStringResource(R.string.login_fail);
                }

                @Override
                public void b(o<x> result) {
                    String token = ((TwitterAuthToken) result.a.a).b;
                    String secret = ((TwitterAuthToken) result.a.a).c;
                    String id = result.a.b + "";
                    thirdPartyLoginWithSecret("twitter", id, token, secret, signInType);
                }
            };
            getTwitterAuth().a(ActivityStack.getInstance().getCurrentActivity(), callback);
        } else {
            String token = ((TwitterAuthToken) session.a).b;
            String secret = ((TwitterAuthToken) session.a).c;
            String id = session.b + "";

            thirdPartyLoginWithSecret("twitter", id, token, secret, signInType);
        }

    }

    public void loginWithGoogle(final int signInType) {
        this.signInType = signInType;

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        googleSignInClient = GoogleSignIn.getClient(ActivityStack.getInstance().getCurrentActivity(), gso);
        firebaseAuth = FirebaseAuth.getInstance();

        Intent signInIntent = googleSignInClient.getSignInIntent();
        ActivityStack.getInstance().getCurrentActivity().startActivityForResult(signInIntent, 9001);
    }

    public final void thirdPartyLogin(final String type, String openid, String accessToken, final int signInType) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("openid", openid);
        map.put("access_token", accessToken);
        String signStr = openid + type + "&YOUR_SIGN_SALT";
        String sign = Md5Util.md5UpperHex(signStr).toLowerCase();
        map.put("sign", sign);

        HttpRequests.subscribeOnMainThread(HttpRequests.getRequest("https://api.bookapp.example/thirdlogin.do", WisUserBean.class, map), new ResponseCallback<WisUserBean>() {
            @Override
            public void onSubscribe(f.a.c0.b_2 d) {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                closeLoading();
                ToastUtil.showStringResource(R.string.login_fail);
            }

            @Override
            public void onSuccess(final Response<WisUserBean> response) {
                closeLoading();
                if (response.body().getStatus() == 1) {
                    if (TextUtils.isEmpty(response.body().getWis_usercode())) {
                        closeLoading();
                        ToastUtil.showStringResource(R.string.login_fail);
                        return;
                    }

                    if (!BaseApplication.userCode.isEmpty()) {
                        CacheHelper.instance.clear();
                        AppDataStore.getInstance().bookDao.deleteAll();
                        AppDataStore.getInstance().historyDao.deleteAll();
                    }

                    CacheManager2 cacheManager2 = CacheManager2.getWithLimits(new File(Constant.NOCLEAR),
                            50 * (1000 * 1000),
                            Integer.MAX_VALUE);
                    cacheManager2.putString("loginStatus", "FACEBOOK");

                    PrefsHelper prefsHelper = PrefsHelper.getInstance();
                    d.e.e.j_2 gson = new d.e.e.j_2();
                    String json = gson.l(response.body());

                    prefsHelper.editor.putString("userbean", json);
                    prefsHelper.editor.commit();

                    ActivityStack.getInstance().finishAll();

                    BaseApplication.userCode = response.body().getWis_usercode();
                    BaseApplication.refreshCommonParams();
                    BaseApplication.userId = response.body().getUid();

                    CacheHelper.instance.refresh();
                    CacheHelper.instance.reload();

                    EventBus.Holder.instance.channel("RefreshData").postValue(new RefreshDataEvent());

                    if (signInType == 1) {
                        EventBus.Holder.instance.channel("LoginSuccessWithSign").postValue(new LoginSuccessWithSignEvent());
                    }else {
                        EventBus.Holder.instance.channel("LoginSuccess").postValue(new LoginSuccessEvent());
                    }
                }

                ResourceUtils.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(response.body().getMessage());
                    }
                });
            }
        });
    }

    public final void thirdPartyLoginWithSecret(final String type, String openid, String accessToken, String accessTokenSecret, final int signInType1) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("openid", openid);
        map.put("access_token", accessToken);
        String signStr = openid + type + "&YOUR_SIGN_SALT";
        String sign = Md5Util.md5UpperHex(signStr).toLowerCase();
        map.put("sign", sign);

        map.put("access_token_secret", accessTokenSecret);

        final int signInType = signInType1;
        HttpRequests.subscribeOnMainThread(HttpRequests.getRequest("https://api.bookapp.example/thirdlogin.do", WisUserBean.class, map), new ResponseCallback<WisUserBean>() {
            @Override
            public void onSubscribe(f.a.c0.b_2 d) {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                closeLoading();
                ToastUtil.showStringResource(R.string.login_fail);
            }

            @Override
            public void onSuccess(final Response<WisUserBean> response) {

                closeLoading();
                if (response.body().getStatus() == 1) {
                    if (TextUtils.isEmpty(response.body().getWis_usercode())) {
                        closeLoading();
                        ToastUtil.showStringResource(R.string.login_fail);
                        return;
                    }

                    if (!BaseApplication.userCode.isEmpty()) {
                        CacheHelper.instance.clear();
                        AppDataStore.getInstance().bookDao.deleteAll();
                        AppDataStore.getInstance().historyDao.deleteAll();
                    }

                    CacheManager2 cacheManager2 = CacheManager2.getWithLimits(new File(Constant.NOCLEAR),
                            50 * (1000 * 1000),
                            Integer.MAX_VALUE);
                    cacheManager2.putString("loginStatus", "TWITTER");

                    PrefsHelper prefsHelper = PrefsHelper.getInstance();
                    d.e.e.j_2 gson = new d.e.e.j_2();
                    String json = gson.l(response.body());

                    prefsHelper.editor.putString("userbean", json);
                    prefsHelper.editor.commit();

                    ActivityStack.getInstance().finishAll();

                    BaseApplication.userCode = response.body().getWis_usercode();
                    BaseApplication.refreshCommonParams();
                    BaseApplication.userId = response.body().getUid();

                    CacheHelper.instance.refresh();
                    CacheHelper.instance.reload();

                    if (signInType == 1) {
                        EventBus.Holder.instance.channel("LoginSuccessWithSign").postValue(new LoginSuccessWithSignEvent());
                    }else {
                        EventBus.Holder.instance.channel("LoginSuccess").postValue(new LoginSuccessEvent());
                    }
                }

                ResourceUtils.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(response.body().getMessage());
                    }
                });
            }
        });
    }
}

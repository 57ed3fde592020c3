/*
 * Signs a user in through Google (via Firebase), Facebook or Twitter, or registers a device
 * account, and then trades the provider identity for an app account on the backend. Each provider
 * path ends in a request carrying type, openid, access_token and an MD5 sign. The response
 * handlers then run the same steps in the same order: store the returned user, wipe the previous
 * account's cached books and history, finish every activity, set the global user fields and post a
 * login event on the app's EventBus. One shared instance holds the Twitter client, the Google
 * client, the FirebaseAuth handle and signInType. loginWithGoogle must set these before
 * firebaseAuthWithGoogle runs.
 */
package app.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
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
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.Session;
import com.twitter.sdk.android.core.SessionManager;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;
import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisUserBean;

import app.navigation.ActivityStack;
import app.event.EventBus;
import app.model.holder.LoginSuccessEvent;
import app.model.holder.LoginSuccessWithSignEvent;
import app.model.holder.RefreshDataEvent;
import app.net.callback.HttpRequests;
import app.net.callback.ResponseCallback;
import app.sync.AppDataStore;
import app.sync.CacheUtil.CacheHelper;
import app.util.CacheManager2;
import app.util.Md5Util;
import app.util.PrefsHelper;
import app.util.ResourceUtils;
import app.util.ToastUtil;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

public class SocialLogin {
    /**
     * Created lazily by getTwitterAuth. It is volatile so that the unlocked null check there never
     * sees a half-built client.
     */
    public volatile TwitterAuthClient twitterAuth;

    /**
     * Assigned by loginWithGoogle. While it is still null, firebaseAuthWithGoogle reports
     * login_fail without sending any request.
     */
    public FirebaseAuth firebaseAuth;
    public GoogleSignInClient googleSignInClient;
    /**
     * Last value passed to loginWithGoogle, read when the Firebase sign-in completes. A value of 1
     * selects the LoginSuccessWithSign event and any other value selects LoginSuccess.
     */
    public int signInType = 0;

    /**
     * The JVM initializes Holder, and so builds the single SocialLogin, on the first access to
     * Holder.INSTANCE, such as from $().
     */
    public static class Holder {
        public static SocialLogin INSTANCE = new SocialLogin();

        private Holder() {}
    }

    public static SocialLogin $() { return Holder.INSTANCE; }

    /**
     * Private, so the instance held by Holder is the only one.
     */
    private SocialLogin() {

    }

    /**
     * Broadcasts an intent whose action is the app package name followed by ".CloseLoading". It is
     * sent through the current activity, so an activity must be on the ActivityStack. Every
     * failure path calls it, and so does the start of each success handler.
     */
    public final void closeLoading() {
        Intent intent = new Intent(ResourceUtils.getContext().getPackageName() + ".CloseLoading");
        ActivityStack.getInstance().getCurrentActivity().sendBroadcast(intent);
    }

    /**
     * Turns the Google account's ID token into a Firebase credential. It then sends the Firebase
     * uid and that same ID token to the third-party login, with SocialLoginCallback handling the
     * reply.
     */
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
                                // A missing photo URL becomes an empty string, so the avatar entry
                                // is never null.
                                String avatar = user.getPhotoUrl() != null ? user.getPhotoUrl().toString() : "";
                                String nickname = user.getDisplayName();
                                // signInType is read here, when the task completes, not when
                                // firebaseAuthWithGoogle was called. A loginWithGoogle call made
                                // in between changes which event is posted.
                                int type = signInType;

                                HashMap<String, String> map = new HashMap<String, String>();
                                map.put("type", "google");
                                map.put("openid", uid);
                                map.put("access_token", idToken);
                                // request signature: MD5 of openid + type + salt, lower case
                                String signStr = uid + "google&YOUR_SIGN_SALT";
                                // md5UpperHex output is lowercased, so the sign goes out as
                                // lowercase hex. The hashed text has the same layout as in
                                // thirdPartyLogin with type "google": uid, then "google", then the
                                // salt part.
                                String sign = Md5Util.md5UpperHex(signStr).toLowerCase();
                                map.put("sign", sign);
                                map.put("avatar", avatar);
                                map.put("nickname", nickname);

                                // The callback keeps the captured type and records loginStatus
                                // GOOGLE on success.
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

    /**
     * Double-checked locking on the class object. The outer check skips the lock once the client
     * exists. The inner check stops two threads that both saw null from each building a client.
     */
    public final TwitterAuthClient getTwitterAuth() {
        if (twitterAuth == null) {
            synchronized (SocialLogin.class) {
                if (twitterAuth == null) {
                    twitterAuth = new TwitterAuthClient();
                }
            }
        }
        return twitterAuth;
    }


    /**
     * Registers an account for this device, sending only Build.MODEL. The returned user is applied
     * the same way the third-party handlers do it, and loginStatus is recorded as AUTO.
     */
    public void autoRegister(final int signInType) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("device", Build.MODEL);

        HttpRequests.subscribeOnMainThread(HttpRequests.getRequest("https://api.bookapp.example/autoregister.do", WisUserBean.class, map), new ResponseCallback<WisUserBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                closeLoading();
                ToastUtil.showStringResource(R.string.login_fail);
            }

            @Override
            public void onSuccess(final Response<WisUserBean> response) {
                // The loading screen closes first, whatever the status. The server's message toast
                // at the end appears for status 1 and for any other status, but not after the
                // empty-usercode return.
                closeLoading();
                // Only status 1 counts as success. Any other status leaves the current session and
                // stored user unchanged.
                if (response.body().getStatus() == 1) {
                    if (TextUtils.isEmpty(response.body().getWis_usercode())) {
                        closeLoading();
                        ToastUtil.showStringResource(R.string.login_fail);
                        return;
                    }

                    // A non-empty userCode means an account is already signed in. Its cache, books
                    // and history are deleted before the new account replaces it, so this check
                    // must run before userCode is reassigned below.
                    if (!BaseApplication.userCode.isEmpty()) {
                        CacheHelper.instance.clear();
                        AppDataStore.getInstance().bookDao.deleteAll();
                        AppDataStore.getInstance().historyDao.deleteAll();
                    }

                    // The limits evaluate to 50 * (1000 * 1000) = 50,000,000 and
                    // Integer.MAX_VALUE. The store is opened under Constant.NOCLEAR.
                    CacheManager2 cacheManager2 = CacheManager2.getWithLimits(new File(Constant.NOCLEAR),
                            50 * (1000 * 1000),
                            Integer.MAX_VALUE);
                    cacheManager2.putString("loginStatus", "AUTO");

                    PrefsHelper prefsHelper = PrefsHelper.getInstance();
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    String json = gson.toJson(response.body());

                    // commit writes synchronously, so the user JSON is persisted before the
                    // activities are finished and the globals change.
                    prefsHelper.editor.putString("userbean", json);
                    prefsHelper.editor.commit();

                    // All activities are finished before the global user fields change and before
                    // the login event is posted.
                    ActivityStack.getInstance().finishAll();

                    BaseApplication.userCode = response.body().getWis_usercode();
                    // Ordered after the userCode assignment, so any common parameter taken from
                    // userCode reflects the new account.
                    BaseApplication.refreshCommonParams();
                    BaseApplication.userId = response.body().getUid();

                    // refresh and then reload rebuild the cache for the new account, after
                    // userCode and userId are set. The other handlers keep the same order.
                    CacheHelper.instance.refresh();
                    CacheHelper.instance.reload();

                    // signInType 1 posts on the LoginSuccessWithSign channel. Every other value,
                    // including 0, posts on LoginSuccess.
                    if (signInType == 1) {
                        EventBus.Holder.instance.channel("LoginSuccessWithSign").postValue(new LoginSuccessWithSignEvent());
                    } else {
                        EventBus.Holder.instance.channel("LoginSuccess").postValue(new LoginSuccessEvent());
                    }
                }
                // The toast goes through ResourceUtils.handler instead of being shown directly.
                // response.body() is read again when the runnable runs.
                ResourceUtils.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.showToast(response.body().getMessage());
                    }
                });
            }
        });
    }

    /**
     * Registers the Facebook result callback on the given CallbackManager. It then either reuses a
     * current access token or opens the Facebook login. The registered callback fires only after
     * the hosting activity forwards its result to that CallbackManager.
     */
    public void loginWithFacebook(final CallbackManager lifecycleOwner, final int signInType2) {

        final LoginManager loginManager = LoginManager.getInstance();
        loginManager.registerCallback(lifecycleOwner, new FacebookCallback<LoginResult>() {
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
            public void onSuccess(LoginResult result) {

                // The token comes from AccessToken.getCurrentAccessToken, which the SDK has
                // updated on success, rather than from result.
                AccessToken accessToken = AccessToken.getCurrentAccessToken();
                if (accessToken != null) {
                    // A successful login without a current token only closes loading, with no
                    // toast.
                    thirdPartyLogin("facebook", accessToken.getUserId(), accessToken.getToken(), signInType2);
                } else {
                    closeLoading();
                }
            }
        });

        final int signInType = signInType2;
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // A current token with a non-empty user id skips the login screen and goes straight to the
        // backend. The callback registered above is then not used for this call.
        if (accessToken != null && !TextUtils.isEmpty(accessToken.getUserId())) {
            thirdPartyLogin("facebook", accessToken.getUserId(), accessToken.getToken(), signInType);
        } else {
            LoginManager manager = LoginManager.getInstance();
            Activity activity = ActivityStack.getInstance().getCurrentActivity();
            // Only public_profile is requested, since the backend receives just the Facebook user
            // id and token.
            Collection<String> permissions = Arrays.asList("public_profile");
            manager.logInWithReadPermissions(activity, permissions);
        }
    }

    /**
     * An active Twitter session is reused; otherwise authorization runs through the shared
     * TwitterAuthClient. Both paths end in thirdPartyLoginWithSecret with the session id, token
     * and secret, so the backend sees the same fields either way.
     */
    public void loginWithTwitter(final int signInType) throws Exception {
        TwitterCore twitterCore = TwitterCore.getInstance();
        SessionManager<TwitterSession> twitterSession = twitterCore.getSessionManager();
        Session<TwitterAuthToken> session = twitterSession.getActiveSession();

        if (session == null) {
            Callback<TwitterSession> callback = new Callback<TwitterSession>() {
                @Override
                public void failure(TwitterException e) {
                    e.printStackTrace();
                    closeLoading();
                    ToastUtil.showStringResource(R.string.login_fail);
                }

                @Override
                public void success(Result<TwitterSession> result) {
                    String token = result.data.getAuthToken().token;
                    String secret = result.data.getAuthToken().secret;
                    // Appending "" turns the numeric user id into the openid string; for example,
                    // id 42 becomes "42".
                    String id = result.data.getId() + "";
                    thirdPartyLoginWithSecret("twitter", id, token, secret, signInType);
                }
            };
            // authorize needs the current activity. callback runs only after that activity passes
            // its onActivityResult to this same client, which is why the lazily shared instance is
            // used.
            getTwitterAuth().authorize(ActivityStack.getInstance().getCurrentActivity(), callback);
        } else {
            String token = session.getAuthToken().token;
            String secret = session.getAuthToken().secret;
            String id = session.getId() + "";

            thirdPartyLoginWithSecret("twitter", id, token, secret, signInType);
        }

    }

    /**
     * Builds a Google client that asks for an ID token for the given web client id and for the
     * email. It stores FirebaseAuth and signInType for firebaseAuthWithGoogle, then launches the
     * sign-in screen.
     */
    public void loginWithGoogle(final int signInType) {
        this.signInType = signInType;

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build();
        // The client is bound to whichever activity is current now, so call this while the login
        // screen is in front.
        googleSignInClient = GoogleSignIn.getClient(ActivityStack.getInstance().getCurrentActivity(), gso);
        firebaseAuth = FirebaseAuth.getInstance();

        Intent signInIntent = googleSignInClient.getSignInIntent();
        // The account comes back through the current activity's onActivityResult under request
        // code 9001. firebaseAuthWithGoogle is the method here that takes the resulting
        // GoogleSignInAccount.
        ActivityStack.getInstance().getCurrentActivity().startActivityForResult(signInIntent, 9001);
    }

    /**
     * Sends a provider's openid and access token to the third-party login and applies the returned
     * user. Both Facebook paths call it.
     */
    public final void thirdPartyLogin(final String type, String openid, String accessToken, final int signInType) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("openid", openid);
        map.put("access_token", accessToken);
        // The hashed text is openid, then type, then the salt part. For example, openid 42 with
        // type facebook hashes "42facebook" followed by the salt, and the MD5 hex is lowercased
        // before sending.
        String signStr = openid + type + "&YOUR_SIGN_SALT";
        String sign = Md5Util.md5UpperHex(signStr).toLowerCase();
        map.put("sign", sign);

        HttpRequests.subscribeOnMainThread(HttpRequests.getRequest("https://api.bookapp.example/thirdlogin.do", WisUserBean.class, map), new ResponseCallback<WisUserBean>() {
            @Override
            public void onSubscribe(Disposable d) {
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
                // Success handling follows the same order as autoRegister: clear the previous
                // data, save the user, finish the activities, set the globals, reload the cache,
                // then post events.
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
                    // loginStatus is always FACEBOOK here, whatever type was passed in.
                    cacheManager2.putString("loginStatus", "FACEBOOK");

                    PrefsHelper prefsHelper = PrefsHelper.getInstance();
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    String json = gson.toJson(response.body());

                    prefsHelper.editor.putString("userbean", json);
                    prefsHelper.editor.commit();

                    ActivityStack.getInstance().finishAll();

                    BaseApplication.userCode = response.body().getWis_usercode();
                    BaseApplication.refreshCommonParams();
                    BaseApplication.userId = response.body().getUid();

                    CacheHelper.instance.refresh();
                    CacheHelper.instance.reload();

                    // Only this handler also posts RefreshData, and it does so just before the
                    // login event.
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

    /**
     * Same request and reply handling as thirdPartyLogin, plus access_token_secret. Both Twitter
     * paths call it, and it records loginStatus TWITTER.
     */
    public final void thirdPartyLoginWithSecret(final String type, String openid, String accessToken, String accessTokenSecret, final int signInType1) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", type);
        map.put("openid", openid);
        map.put("access_token", accessToken);
        String signStr = openid + type + "&YOUR_SIGN_SALT";
        String sign = Md5Util.md5UpperHex(signStr).toLowerCase();
        map.put("sign", sign);

        // The secret is added after sign is computed, so it is not part of the signed text.
        map.put("access_token_secret", accessTokenSecret);

        final int signInType = signInType1;
        HttpRequests.subscribeOnMainThread(HttpRequests.getRequest("https://api.bookapp.example/thirdlogin.do", WisUserBean.class, map), new ResponseCallback<WisUserBean>() {
            @Override
            public void onSubscribe(Disposable d) {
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
                // Only status 1 with a non-empty user code replaces the session. Other replies end
                // with just the message toast.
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
                    com.google.gson.Gson gson = new com.google.gson.Gson();
                    String json = gson.toJson(response.body());

                    prefsHelper.editor.putString("userbean", json);
                    prefsHelper.editor.commit();

                    // Activities are finished before the globals change, as in the other handlers.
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

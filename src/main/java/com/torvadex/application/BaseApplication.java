/*
 * Prepares process-wide state at startup: preferences, the Dagger component, the OkGo HTTP client,
 * ARouter, the Facebook SDK, the RxJava error handler, the lifecycle tracker, the device uuid, the
 * user agent, the saved user and the version strings. The request identity lives in public static
 * fields, and refreshCommonParams copies them into OkGo's common headers and params. A changed
 * field reaches requests only after that method runs again. Each refresh also calls bindDevice,
 * which posts device details only when clientId and uuid are both set. resolveUuid keeps one id in
 * preferences and in a file cache, and the file copy wins when they differ.
 */
package com.torvadex.application;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.PermissionChecker;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.FacebookSdk;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.DBCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.torvadex.R;
import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisUserBean;

import common.util.DimenConvert;
import app.startup.AppLifecycleTracker;
import app.di.component.ActivityComponent;
import app.di.component.DaggerActivityComponent;
import app.di.module.AppToolModule;
import app.di.module.ApplicationModule;
import app.net.callback.HttpRequests;
import app.net.callback.ResponseCallback;
import app.util.ResourceUtils;
import app.util.DeviceInfo;
import app.util.PrefsHelper;
import app.util.CacheManager2;
import d.q.m.cache.JsonUtils;

import dagger.internal.Preconditions;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class BaseApplication extends MultiDexApplication {

    /**
     * Built in onCreate from the application and tool modules.
     */
    public ActivityComponent component;
    public static String timeZoneId;
    public static int sessionCount = 0;
    public static BaseApplication instance;
    public static String clientId;
    /**
     * Empty strings mean no logged-in user; logout puts userCode and userId back to this state.
     */
    public static String userId = "";
    public static String uuid = "";
    public static String userAgent = "";
    public static String userCode = "";

    /**
     * Builds new headers and params from the static fields and Constant values. Call it after any
     * of them changes, or requests keep the old values.
     */
    public static void refreshCommonParams() {
        HttpHeaders headers = new HttpHeaders();
        headers.put("User-Agent", userAgent);
        headers.put("uuid", uuid);

        HttpParams params = new HttpParams();
        params.put("wis_sex", "nan");
        params.put("wis_uuid", uuid);
        params.put("wis_version", Constant.wisVersion);
        params.put("wis_timezone", timeZoneId);
        params.put("wis_channel", Constant.wisChannel);
        params.put("wis_usercode", userCode, true);
        String lang = DeviceInfo.getLanguageCode();
        params.put("wis_lan", lang);

        OkGo.getInstance()
                .addCommonParams(params)
                .addCommonHeaders(headers);
        // Runs last, so the device registration always uses the values just pushed to OkGo.
        bindDevice();
    }

    public static void bindDevice() {
        // A refresh made before the push client id or the uuid is known sends no request.
        if (TextUtils.isEmpty(clientId)) return;
        if (TextUtils.isEmpty(uuid)) return;
        HashMap<String, String> params = DimenConvert.mapOf("push_platform", "6");
        params.put("device_model", Build.MODEL);
        params.put("client_id", clientId);
        params.put("time_zone", timeZoneId);
        // The response body is ignored and errors are only printed, so a failed registration gets
        // no retry here.
        HttpRequests.subscribeOnMainThread(
                HttpRequests.postFormRequest("http://android.bookapp.example/binddevice.do", String.class, params),
                new ResponseCallback<String>() {
            @Override
            public void onSuccess(Response<String> t) {
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onSubscribe(Disposable disposable) {

            }
        });
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static String getUserCode() {
        return userCode;
    }

    /**
     * Decision table. Both stores empty: derive an id from ANDROID_ID and save it to both. Only
     * the file set, for example "abc": copy "abc" into preferences and return it. Only preferences
     * set: copy that value to the file. Both set but different, for example prefs "x" and file
     * "y": overwrite prefs with "y". Equal values are returned with no write.
     */
    public static String resolveUuid() {
        //读取sharedprefrencess里面的uuid
        String uuidSparedPrefrences = "";
        try {
            // Any exception while reading preferences leaves the value as "", so it counts as
            // empty. A null result is handled too, because TextUtils.isEmpty treats null as empty.
            uuidSparedPrefrences = PrefsHelper.getInstance().prefs.getString("uuid", null);

        } catch (Exception e) {

        }
        CacheManager2 cacheManger = CacheManager2.getWithLimits(new File(Constant.NOCLEAR), 50000000L, Integer.MAX_VALUE);
        String uuidFile = cacheManger.getString("uuid");
        if (TextUtils.isEmpty(uuidSparedPrefrences)) {
            //两个都是空 直接覆盖
            if (TextUtils.isEmpty(uuidFile)) {
                final String androidId = Settings.Secure.getString(instance.getContentResolver(), Settings.Secure.ANDROID_ID);
                UUID uuid = null;
                try {
                    // nameUUIDFromBytes makes a name-based UUID, so the same ANDROID_ID bytes
                    // always give the same id.
                    uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                PrefsHelper helper = PrefsHelper.getInstance();
                helper.editor.putString("uuid", uuid.toString());
                // commit writes synchronously, so the value is stored before the id is returned.
                helper.editor.commit();
                CacheManager2.getWithLimits(new File(Constant.NOCLEAR), 50000000L, Integer.MAX_VALUE).putString("uuid", uuid.toString());
                return uuid.toString();
            } else {
                PrefsHelper helper = PrefsHelper.getInstance();
                helper.editor.putString("uuid", uuidFile);
                helper.editor.commit();
                return uuidFile;
            }
        } else {
            if (TextUtils.isEmpty(uuidFile)) {
                CacheManager2.getWithLimits(new File(Constant.NOCLEAR), 50000000L, Integer.MAX_VALUE).putString("uuid", uuidSparedPrefrences);
                return uuidSparedPrefrences;
            } else {
                if (uuidFile.equals(uuidSparedPrefrences)) {
                    return uuidFile;
                } else {
                    PrefsHelper helper = PrefsHelper.getInstance();
                    helper.editor.putString("uuid", uuidFile);
                    helper.editor.commit();
                    return uuidFile;
                }
            }
        }
    }

    /**
     * Returns true on devices below API 23. Otherwise the app's targetSdkVersion decides which
     * checker is used.
     */
    public static boolean checkPermissionGranted(Context context, String permission) {
        // Android 6.0 以上的权限要特殊处理，6.0 以下的授权的时候就是赤裸裸的授权
        if (Build.VERSION.SDK_INT >= 23) {
            if (context.getApplicationInfo().targetSdkVersion >= 23) {
                // targetSdkVersion >= 23，要使用内置方法检查权限
                return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < 23 但是已经跑在 6.0 以上的设备了，这时候要使用推荐的兼容工具类方法检查权限
                return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
            }

        } else {
            // Android 6.0 以下默认把权限授予了
            return true;
        }
    }

    //初始化uuid并且刷新一遍当前uuid
    public static void initUuid() {
        // From Android 10 the id is resolved without a permission check. Below that, it is
        // resolved only when WRITE_EXTERNAL_STORAGE is granted; otherwise uuid keeps its old
        // value, but the params are still refreshed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uuid = resolveUuid();
        } else {
            if (BaseApplication.checkPermissionGranted(BaseApplication.instance, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                uuid = resolveUuid();
            }
        }
        refreshCommonParams();
    }

    public static void logout() {
        // Throws NullPointerException if called before onCreate has set instance.
        Objects.requireNonNull(instance);
        // userCode is cleared before the refresh so that requests stop sending it. userId is not
        // read by the refresh, so its order does not matter.
        userCode = "";
        refreshCommonParams();
        userId = "";
    }

    @Override
    public void attachBaseContext(Context base) {
        // Only the language part is compared, so a device locale such as es-MX gets the Spanish
        // context and every other language gets English.
        if (DeviceInfo.getLocale(base).getLanguage().equals(Locale.forLanguageTag("es").getLanguage())) {
            Log.e("设置文字为1", "西班牙");
            super.attachBaseContext(DeviceInfo.createLocalizedContext(base, Locale.forLanguageTag("es")));
        } else {
            Log.e("设置文字为1", "英语");
            super.attachBaseContext(DeviceInfo.createLocalizedContext(base, Locale.ENGLISH));
        }
        try {
            MultiDex.install(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // SharedPreferences 初始化
        PrefsHelper.init(this, "com.torvadex", Context.MODE_PRIVATE);
        // dagger2
        DaggerActivityComponent.Builder componentBuilder = new DaggerActivityComponent.Builder(null);
        // The module is assigned inside the call; checkBuilderRequirement throws if it is null.
        Preconditions.checkBuilderRequirement(componentBuilder.applicationModule = new ApplicationModule(this), ApplicationModule.class);
        if (componentBuilder.appToolModule == null) {
            componentBuilder.appToolModule = new AppToolModule();
        }
        this.component = new DaggerActivityComponent(componentBuilder.applicationModule, componentBuilder.appToolModule, null);

        // resolveUuid, checkPermissionGranted and ARouter.init below all read instance, so it must
        // be set first.
        instance = this;
        ResourceUtils.appContext = getApplicationContext();
        Thread.currentThread();
        //初始化okgo
        HttpHeaders headers = new HttpHeaders();
        // In a new process, userAgent, uuid and userCode still hold their initial empty values
        // here. The refresh at the end of onCreate adds the real ones.
        headers.put("User-Agent", userAgent);
        headers.put("uuid", uuid);
        HttpParams params = new HttpParams();
        params.put("wis_sex", "nan");
        // 当前的网址接口版本号
        params.put("wis_version", Constant.wisVersion);
        params.put("wis_usercode", userCode);
        // 网络框架
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // Print level NONE means the logging interceptor writes nothing.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);
        loggingInterceptor.setColorLevel(Level.INFO);
        builder.addInterceptor(loggingInterceptor);
        //默认网络超时为15s
        long OKGO_READTIMEOUT = 15000L;
        builder.readTimeout(OKGO_READTIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(OKGO_READTIMEOUT, TimeUnit.MILLISECONDS);
        builder.connectTimeout(OKGO_READTIMEOUT, TimeUnit.MILLISECONDS);
        // Cookies are kept in a database-backed store, so they outlast the process.
        builder.cookieJar(new CookieJarImpl(new DBCookieStore(this)));
        // Responses are not cached, and OkGo gets a retry count of 3.
        OkGo.getInstance()
                .init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)
                .setRetryCount(3)
                .addCommonParams(params)
                .addCommonHeaders(headers);
        // ARouter's debug and log switches take effect only when set before ARouter.init.
        if (ResourceUtils.isDebug()) {
            //调试模式
            ARouter.openDebug();
            ARouter.openLog();
        }
        BaseApplication app = BaseApplication.instance;
        ARouter.init(app);

        // 初始化时区
        timeZoneId = TimeZone.getDefault().getID();

        // 设置facebook的appID
        String appId = ResourceUtils.getString(R.string.facebook_app_id);
        FacebookSdk.setApplicationId(appId);
        FacebookSdk.sdkInitialize(ResourceUtils.getContext());

        // 支持rx的异常处理
        RxJavaPlugins.setErrorHandler(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ((Throwable) o).printStackTrace();
            }
        });
        registerActivityLifecycleCallbacks(new AppLifecycleTracker());
        // Uses the same permission rule as initUuid but does not refresh; the refresh comes at the
        // end.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            uuid = resolveUuid();
        } else if (checkPermissionGranted(BaseApplication.instance, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            uuid = resolveUuid();
        }
        // Package name, version name and uuid joined by slashes.
        userAgent = BaseApplication.getInstance().getPackageName() + "/" + Constant.versionName + "/" + uuid;
        String userbean = PrefsHelper.getInstance().prefs.getString("userbean", null);

        if (!TextUtils.isEmpty(userbean)) {
             {
                userCode = JsonUtils.fromJson(userbean, WisUserBean.class).getWis_usercode();
                userId = JsonUtils.fromJson(userbean, WisUserBean.class).getUid();
                // A saved user with no usercode is treated as logged out, and its stored record is
                // removed.
                if (userCode == null) {
                    PrefsHelper helper = PrefsHelper.getInstance();
                    helper.editor.remove("userbean");
                    helper.editor.commit();
                    userCode = "";
                }
            }
        }
        PackageManager manager;
        PackageInfo info = null;
        manager = ResourceUtils.getContext().getPackageManager();
        try {
            info = manager.getPackageInfo(ResourceUtils.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version code is stored as a string, or "0" when the package info lookup fails.
        Constant.VC = (info == null ? 0 : info.versionCode) + "";
        PackageManager manager1 = ResourceUtils.getContext().getPackageManager();
        PackageInfo info1 = null;
        try {
            info1 = manager1.getPackageInfo(ResourceUtils.getContext().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String version = info1 == null ? "" : info1.versionName;
        // Both version constants get the package versionName, or "" when the lookup fails.
        Constant.wisVersion = version;
        Constant.versionName = version;
        // Pushes the resolved uuid, userAgent, userCode, timeZoneId and version into OkGo, then
        // tries bindDevice.
        refreshCommonParams();
    }
}

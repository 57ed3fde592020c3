/*
 * Runs the launch screen: on each resume it checks storage write permission, and once granted it
 * sets the storage path constants, fetches an open-screen ad description off the main thread, and
 * either shows the ad with a five-second skip countdown or goes straight to the home screen. A
 * denied permission shows a settings prompt instead, plus a ten-second fallback that moves on
 * anyway. Deep-link URIs carrying a data query are parsed in onCreate and either routed directly
 * or carried through the splash into the home activity. The shared static handler holds every
 * fallback timer, and isGoMain keeps the load path from starting twice.
 */
package com.torvadex.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lzy.okgo.OkGo;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle3.components.support.RxFragmentActivity;
import com.umeng.analytics.MobclickAgent;
import com.torvadex.R;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisOpenScreenBean;

import app.readstat.StatsReporter;
import app.util.FileUtils;
import app.util.ResourceUtils;
import app.util.RouteNavigator;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;

import org.json.JSONObject;

/**
 * 闪屏
 */
public class SplashActivity extends RxFragmentActivity {
    /**
     * Delay in milliseconds (10 * 1000 = 10 s) before the fallback posted by visiNotGive moves on
     * to the home screen while permission stays denied.
     */
    private static final int time = 10 * 1000;
    /**
     * Static, so one handler queue serves every instance; all fallback timers and delayed finish
     * calls are posted here and later removed by their Runnable identity.
     */
    private static Handler mHandler = new Handler();

    /**
     * Inflated lazily in visiNotGive to show the permission-denied prompt, and hidden again by
     * goMain once permission is granted.
     */
    @BindView(R.id.not_give)
    public ViewStub not_give;
    /**
     * Not bound by ButterKnife; it stays null until visiNotGive inflates the stub and looks it up,
     * and once it is non-null the stub is never inflated a second time.
     */
    public RelativeLayout go_setting;
    @BindView(R.id.splish_img)
    public ImageView splish_img;
    @BindView(R.id.splish_holder)
    public RelativeLayout splish_holder;
    @BindView(R.id.skip_btn)
    public TextView skip_btn;

    /**
     * Last filtered set of extras from getDataFromGoogle; it is returned unchanged when that
     * method gets a null bundle.
     */
    private Map<String, String> googleExtras = new HashMap<>();


    /**
     * Set false in onCreate while a deep link is handled there, so onResume skips the permission
     * and ad flow entirely.
     */
    private boolean canResume = true;
    /**
     * Fallback posted by visiNotGive after the ten-second delay; it is removed on pause and when
     * goMain runs, so it only fires if the denied prompt stays on screen.
     */
    public Runnable runnable = new Runnable() {
        @Override
        public void run() {
            finishSplish();
        }
    };
    /**
     * False until the first resume has asked for the permission; later resumes, such as a return
     * from system settings, only re-check it without prompting again.
     */
    private boolean isCheck = false;
    /**
     * Guards goMain so that getData runs once; it is reset to false when the request is disposed
     * before it answers.
     */
    private boolean isGoMain = false;
    /**
     * Deep-link URI stored by goMain(Uri) so that finishSplish forwards it to the home activity;
     * it is cleared after each finishSplish.
     */
    private Uri uri = null;
    /**
     * Three-second timeout for the open-screen request, posted in getData and removed as soon as
     * the request returns or throws.
     */
    private Runnable runnableFinish = new Runnable() {
        @Override
        public void run() {
            finishSplish();
        }
    };
    /**
     * Five-second timeout for the ad image, posted in visiAd and removed when Picasso reports
     * success or failure; each timeout is a separate Runnable, so removing one leaves the others
     * queued.
     */
    private Runnable finishRunnish = new Runnable() {
        @Override
        public void run() {
            finishSplish();
        }
    };

    /**
     * Holds the countdown subscription so that an ad click can dispose it, which stops its
     * onComplete from also calling finishSplish.
     */
    private Disposable disposable;
    /**
     * Kept in a field rather than created per load, because Picasso holds its targets weakly and a
     * local target could be collected before the image arrives.
     */
    private Target target = new Target() {
        @Override
        public void onPrepareLoad(Drawable drawable) {

        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
            splish_img.setImageBitmap(bitmap);

            try {
                // Nothing more is wired up once the activity is finishing, for example when a
                // fallback timer has already moved on.
                if (isFinishing()) return;
                if (mHandler != null) {
                    // The image arrived in time, so the five-second timeout is cancelled and the
                    // countdown now decides when to leave.
                    mHandler.removeCallbacks(finishRunnish);
                }
                // An arrival event is reported only when the ad has a non-empty landmine value,
                // which is appended to the event name.
                if (!TextUtils.isEmpty(wisOpenScreenBean.getOpenscreen().getLandmine())) {
                    StatsReporter.reportEvent("openscreen_arrivals_6_" + wisOpenScreenBean.getOpenscreen().getLandmine());

                }
                splish_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            splish_img.setClickable(false);
                            // The countdown is stopped first so that its completion cannot start a
                            // second navigation after the click.
                            if (disposable != null && !disposable.isDisposed()) {
                                disposable.dispose();
                            }
                            //打点
                            StatsReporter.reportEvent("openscreen_click_6_" + wisOpenScreenBean.getOpenscreen().getLandmine());

                            // Home is opened first and then the ad's target route; any exception
                            // here is only logged, and the splash still finishes below.
                            Intent intent = new Intent();
                            intent.setClass(SplashActivity.this, WisHomeMainActivity.class);
                            startActivity(intent);

                            String name = wisOpenScreenBean.getOpenscreen().getClickurl().getName();
                            Map<String, String> stringStringMap = wisOpenScreenBean.getOpenscreen().getClickurl().getParams();
                            RouteNavigator.navigate(name, stringStringMap);
                            String bid = stringStringMap.get("bid");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Finishes after 300 ms whether or not the navigation above threw.
                        finishSp();


                    }
                });
                // The holder and skip button stay hidden until the ad image has actually loaded.
                splish_holder.setVisibility(View.VISIBLE);

                skip_btn.setVisibility(View.VISIBLE);
                skip_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Skip leaves at once through finishSplish, and the button is then
                        // disabled so that further taps do not navigate again.
                        finishSplish();
                        skip_btn.setClickable(false);
                    }
                });
                downTime();

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while wiring up the loaded ad falls back to leaving the splash.
                finishSplish();
            }
        }

        @Override
        public void onBitmapFailed(Drawable drawable) {
            // A failed image load cancels the timeout and leaves immediately instead of waiting
            // the full five seconds.
            if (mHandler != null) {
                mHandler.removeCallbacks(finishRunnish);
            }
            if (!isFinishing())
                finishSplish();

        }
    };


    /**
     * Counts down from 5: interval emits 0 to 4 one second apart with the first at once, take(5)
     * stops after the fifth, and map turns them into 5, 4, 3, 2, 1, so onComplete leaves the
     * splash about four seconds after the image appears.
     */
    private void downTime() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(5)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return 5 - aLong;
                    }
                })
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable d) throws Exception {
                        // Sets the starting label at subscription, before the first tick is
                        // delivered on the main thread.
                        skip_btn.setText("5s skip");
                    }
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        skip_btn.setText(aLong + "s skip");
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isFinishing())
                            finishSplish();
                    }

                    @Override
                    public void onComplete() {

                        if (!isFinishing())
                            finishSplish();
                    }
                });
    }


    /**
     * Handles launches that bypass the normal splash: a deep link with a data query, extras
     * carrying a url key, or a relaunch that only brought the existing task to the front;
     * otherwise the flow starts later in onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splish_activity);
        ButterKnife.bind(this);

        try {
            Uri uri = getIntent().getData();
            // The storage permission must already be held here, because this path skips the
            // permission request in onResume.
            if (null != uri && !TextUtils.isEmpty(uri.getQueryParameter("data")) &&
                    selfPermissionGranted(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Set before parsing so that onResume does nothing while the link is handled; the
                // catch below resets it to true if parsing throws, for example when data is not
                // valid JSON.
                canResume = false;

                goWithScheme(uri);
                return;
            }

        } catch (Exception e) {
            canResume = true;
            e.printStackTrace();
        }


        Bundle bundle = getIntent().getExtras();
        if (bundle != null && selfPermissionGranted(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {

            String message = "onCreate: " + getDataFromGoogle(bundle);
            // Only extras containing a url key open the home activity with the full bundle;
            // execution still continues below after finish.
            if (getDataFromGoogle(bundle).keySet().contains("url")) {
                startActivity(getPendingIntent(bundle));
                finish();
            }
        }

        // The activity was launched only to bring an existing task to the front, so the splash
        // closes and the screens already in that task show instead.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            finish();
            return;
        }

        Window window = getWindow();
        window.setBackgroundDrawable((Drawable) null);


    }


    /**
     * Copies every extra, including the keys getDataFromGoogle filters out, into the home activity
     * intent.
     */
    private Intent getPendingIntent(Bundle bundle) {

        Intent intent = new Intent(this, WisHomeMainActivity.class);

        intent.putExtras(bundle);
        return intent;
    }

    /**
     * Keeps only String extras and drops keys starting with google. or gcm. as well as from,
     * message_type and collapse_key; for example {url: "x", from: "1", count: 5} gives {url: "x"}.
     */
    public final Map<String, String> getDataFromGoogle(Bundle bundle) {
        if (bundle != null) {
            Map<String, String> data = new HashMap<String, String>();
            for (String key : bundle.keySet()) {
                Object object = bundle.get(key);
                if (object instanceof String &&
                        !key.startsWith("google.") &&
                        !key.startsWith("gcm.") &&
                        !key.equals("from") &&
                        !key.equals("message_type") &&
                        !key.equals("collapse_key")) {

                    data.put(key, (String) object);
                }
            }
            googleExtras = data;
        }

        return googleExtras;
    }

    /**
     * Expects the data query to be JSON shaped as {"name": ..., "params": {...}}; a missing name
     * or params object, or invalid JSON, throws back to onCreate, which then resumes the normal
     * splash flow.
     */
    public void goWithScheme(Uri uri) throws Exception {
        String data = uri.getQueryParameter("data");

        JSONObject jsonObject = new JSONObject(data);

        String name = jsonObject.getString("name");

        Map<String, String> stringStringMap = new HashMap<>();
        JSONObject paramsJson = jsonObject.getJSONObject("params");
        Iterator<String> keys = paramsJson.keys();

        while (keys.hasNext()) {
            String next = keys.next();
            // Each parameter is read with getString, so numbers and booleans arrive in their text
            // form.
            stringStringMap.put(next, paramsJson.getString(next));
        }

        int flags = getIntent().getFlags();
        // When the app was only brought to the front, the route opens immediately without the
        // splash; otherwise the URI goes to goMain, so the ad flow runs first and the home
        // activity receives the URI afterwards.
        if ((flags & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) > 0) {
            RouteNavigator.navigate(name, stringStringMap);
            finish();
        } else {
            goMain(uri);
        }


    }

    /**
     * Delayed finish used after an ad click, giving the started activities 300 ms before the
     * splash closes.
     */
    private void finishSp() {
        mHandler.postDelayed(this::finish, 300);
    }

    /**
     * Every exit path lands here: timeouts, skip, countdown end, errors and non-ad status. It
     * re-derives the storage paths, opens home with the saved deep-link URI or through the
     * /home/main ARouter route, and finishes 300 ms later.
     */
    private void finishSplish() {
        Constant.PATH_DATA = (FileUtils.getExternalPath(ResourceUtils.getApplication()) + "/hswisnovel/data"); // 保存小说
        Constant.IMG_DATA = (FileUtils.getExternalPath(ResourceUtils.getApplication()) + "/hswisnovel/img"); // 图片
        Constant.NOCLEAR = (FileUtils.getExternalPath(ResourceUtils.getApplication()) + "/hswisnovel/noclear"); // 不清除的数据
        Constant.CRASH_DATA = (FileUtils.getExternalPath(ResourceUtils.getApplication()) + "/hswisnovel/crash"); //日志保存
        Constant.BookPath = (Constant.PATH_DATA + "/booktest/");

        if (uri != null) {
            // Drops the ten-second denied-permission fallback so that it cannot run this method
            // again.
            mHandler.removeCallbacks(runnable);
            Intent intent = new Intent();
            intent.setData(uri);
            intent.setClass(SplashActivity.this, WisHomeMainActivity.class);
            startActivity(intent);

            mHandler.postDelayed(this::finish, 300);
        } else {
            ARouter.getInstance().build("/home/main").navigation();

            mHandler.postDelayed(this::finish, 300);
        }

        // Cleared so that a later call goes through the route branch instead of sending the link
        // again.
        uri = null;

    }


    /**
     * Response from getData, kept for the image callbacks and the click handler, which read its
     * openscreen fields.
     */
    private WisOpenScreenBean wisOpenScreenBean;

    //加载广告
    private void visiAd(final WisOpenScreenBean wisOpenScreenBean) throws Exception {
        // Posts a five-second timeout before loading, so a stalled image still ends the splash;
        // the Picasso target cancels it once the load resolves.
        this.wisOpenScreenBean = wisOpenScreenBean;
        mHandler.postDelayed(finishRunnish, 5000);
        String imgurl = wisOpenScreenBean.getOpenscreen().getImgurl();
        try {


            // An exception from starting the load is only logged; the timeout posted above then
            // ends the splash.
            Picasso.with(this).load(imgurl).into(target);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Fetches the open-screen description on an IO thread and delivers it on the main thread;
     * status 1 shows the ad, while any other status, a parse error or a failed request goes
     * straight to finishSplish.
     */
    private void getData() {

        // If the request has not returned within three seconds, the splash moves on without an ad.
        mHandler.postDelayed(runnableFinish, 3000);
        Observable.create(new ObservableOnSubscribe<WisOpenScreenBean>() {

            @Override
            public void subscribe(ObservableEmitter<WisOpenScreenBean> emitter) throws Exception {
                try {
                    HashMap<String, String> map = new HashMap<>();
                    Response response = OkGo.<String>post("http://android.books.example/openscreen")//
                            .params(map)
                            .tag("splish_cache")
                            .execute();
                    if (mHandler != null) {
                        // The request returned, so the three-second limit is cancelled before the
                        // body is parsed.
                        mHandler.removeCallbacks(runnableFinish);
                    }

                    String body = response.body().string();

                    // Gson maps the JSON body onto WisOpenScreenBean; a malformed body throws and
                    // is passed on as an error.
                    WisOpenScreenBean wisOpenScreenBean = new Gson().fromJson(body, WisOpenScreenBean.class);

                    emitter.onNext(wisOpenScreenBean);
                } catch (Exception e) {
                    emitter.onError(e);
                    if (mHandler != null) {
                        mHandler.removeCallbacks(runnableFinish);
                    }

                    e.printStackTrace();
                }
                emitter.onComplete();

            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                // a pause or stop that ends the request before its answer lets the next resume start it again
                .doOnDispose(() -> isGoMain = false)
                .compose(bindToLifecycle())
                .subscribe(new Observer<WisOpenScreenBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(WisOpenScreenBean wisOpenScreenBean) {
                        // An answer that arrives after the splash has started finishing is
                        // ignored.
                        if (!isFinishing()) {
                            try {
                                // Any exception from visiAd, such as missing openscreen data,
                                // leads straight to finishSplish.
                                if (wisOpenScreenBean.getStatus() == 1) {
                                    visiAd(wisOpenScreenBean);
                                } else {
                                    finishSplish();
                                }

                            } catch (Exception e) {
                                finishSplish();
                            }

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (!isFinishing())
                            finishSplish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Reads the app's declared target SDK so that selfPermissionGranted can choose which check to
     * use.
     */
    private static int getTargetSdkVersion(Context context) {
        return context.getApplicationInfo().targetSdkVersion;
    }

    /**
     * Its result alone decides between goMain and visiNotGive, both before requesting the
     * permission and on every later resume.
     */
    private static boolean selfPermissionGranted(Context context, String permission) {
        // For Android < Android M, self permissions are always granted.
        boolean result = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getTargetSdkVersion(context) >= Build.VERSION_CODES.M) {
                // targetSdkVersion >= Android M, we can
                // use Context#checkSelfPermission
                result = context.checkSelfPermission(permission)
                        == PackageManager.PERMISSION_GRANTED;
            } else {
                // targetSdkVersion < Android M, we have to use PermissionChecker
                result = PermissionChecker.checkSelfPermission(context, permission)
                        == PackageManager.PERMISSION_GRANTED;
            }
        }

        return result;
    }

    /**
     * Shows the denied prompt and posts the ten-second fallback; on repeat calls the stub is
     * already inflated, so only the fallback is posted again, and onPause removes it each time.
     */
    private void visiNotGive() {

        mHandler.postDelayed(runnable, time);
        if (go_setting != null) return;
        not_give.setVisibility(View.VISIBLE);
        go_setting = (RelativeLayout) findViewById(R.id.go_setting);
        // opens this app's system settings page so the permission can be granted there
        go_setting.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", getPackageName(), null));
            startActivity(intent);
        });
    }

    /**
     * Receives from RxPermissions whether every requested permission was granted.
     */
    public void onPermissionResult(Boolean aBoolean) {

        if (aBoolean) {//同意

            goMain();

            String uuid1 = BaseApplication.uuid;

        } else {//拒绝

            visiNotGive();
        }
    }


    /**
     * Removing the fallback here keeps it from firing while the app is in the background, for
     * example while the user is in system settings.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        mHandler.removeCallbacks(runnable);
    }

    /**
     * Every resume drives the flow: the first one requests the permission, and later ones re-check
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        if (!canResume) return;

        if (!isCheck) {
            // 需要请求的权限
            isCheck = true;
            String[] needPermissions = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

            requestPermission(needPermissions);
        } else {
            // Re-checked on each later resume, so granting the permission in system settings
            // continues the flow on return.
            if (selfPermissionGranted(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {//同意
                goMain();

            } else {//拒绝

                visiNotGive();
            }
        }


    }

    /**
     * Skips the system dialog entirely when the permission is already held.
     */
    private void requestPermission(String[] needPermissions) {
        if (selfPermissionGranted(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            goMain();
            return;
        }
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(needPermissions)
                .subscribe(this::onPermissionResult);
    }

    /**
     * Deep-link variant: stores the URI for finishSplish and sets isGoMain before loading, so
     * repeated calls do nothing.
     */
    private void goMain(Uri uri) {
        if (isGoMain) return;
        isGoMain = true;
        BaseApplication.initUuid();

        this.uri = uri;
        // Storage path constants under the app's external path are set before any data loads, and
        // set again in finishSplish.
        Constant.PATH_DATA = (FileUtils.getExternalPath(ResourceUtils.getApplication()) + "/hswisnovel/data"); // 保存小说
        Constant.IMG_DATA = (FileUtils.getExternalPath(ResourceUtils.getApplication()) + "/hswisnovel/img"); // 图片
        Constant.NOCLEAR = (FileUtils.getExternalPath(ResourceUtils.getApplication()) + "/hswisnovel/noclear"); // 不清除的数据
        Constant.CRASH_DATA = (FileUtils.getExternalPath(ResourceUtils.getApplication()) + "/hswisnovel/crash"); //日志保存
        Constant.BookPath = (Constant.PATH_DATA + "/booktest/");

        getData();

    }

    /**
     * Entry point once permission is granted: hides the denied prompt, cancels its fallback, and
     * hands off to goMain(Uri) when the launch intent carries data.
     */
    private void goMain() {
        if (isGoMain) return;
        BaseApplication.initUuid();
        if (not_give != null) {
            not_give.setVisibility(View.GONE);
        }
        if (mHandler != null) {
            mHandler.removeCallbacks(runnable);
        }

        Uri data = getIntent().getData();
        if (data != null) {
            goMain(data);
            return;
        }
        // Set only on this branch; the URI branch sets it inside goMain(Uri).
        isGoMain = true;

        Constant.PATH_DATA = (FileUtils.getExternalPath(ResourceUtils.getApplication()) + "/hswisnovel/data"); // 保存小说
        Constant.IMG_DATA = (FileUtils.getExternalPath(ResourceUtils.getApplication()) + "/hswisnovel/img"); // 图片
        Constant.NOCLEAR = (FileUtils.getExternalPath(ResourceUtils.getApplication()) + "/hswisnovel/noclear"); // 不清除的数据
        Constant.CRASH_DATA = (FileUtils.getExternalPath(ResourceUtils.getApplication()) + "/hswisnovel/crash"); //日志保存
        Constant.BookPath = (Constant.PATH_DATA + "/booktest/");

        getData();

    }


}

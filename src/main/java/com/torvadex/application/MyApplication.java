/*
 * Adds third-party and crash setup after BaseApplication.onCreate, so the static instance,
 * preferences and OkGo are already ready when this code runs. It reads a saved channel and
 * refreshes the common params. It then starts analytics, installs a crash handler once, configures
 * the crash screen, creates a notification channel on Android 8 and later, and starts Twitter,
 * Firebase instance-id fetching, Mobile Ads, the app data store and Facebook.
 */
package com.torvadex.application;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.iid.FirebaseInstanceId;
import com.facebook.FacebookSdk;
import com.twitter.sdk.android.core.Twitter;
import com.twitter.sdk.android.core.TwitterAuthConfig;
import com.twitter.sdk.android.core.TwitterConfig;
import com.umeng.commonsdk.UMConfigure;
import com.torvadex.R;
import com.torvadex.base.Constant;
import cat.ereza.customactivityoncrash.config.CaocConfig;
import com.torvadex.mvp.ui.activity.WisHomeMainActivity;

import app.startup.AdMobTestDeviceConfigurator;
import app.startup.FirebaseTokenFetcher;
import app.sync.AppDataStore;
import app.util.CrashHandler;
import app.util.PrefsHelper;

public class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        PrefsHelper prefs = PrefsHelper.getInstance();

        // A saved "Channel" preference replaces the default channel. The refresh right after makes
        // requests send it.
        Constant.wisChannel = prefs.prefs.getString("Channel", Constant.wisChannel);
        refreshCommonParams();
        UMConfigure.setLogEnabled(true);
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        BaseApplication app = BaseApplication.instance;
        // The shared handler is created only when none exists, and the check is repeated inside
        // the lock.
        if (CrashHandler.instance == null) {
            synchronized (CrashHandler.class) {
                if (CrashHandler.instance == null) {
                    CrashHandler.instance = new CrashHandler(app);
                }
            }
        }
        CrashHandler crashHandler = CrashHandler.instance;
        // 检测是否已经初始化
        if (!crashHandler.initialized) {
            crashHandler.crashDir = Constant.CRASH_DATA + "/";
            try {
                PackageInfo packageInfo = crashHandler.context.getPackageManager().getPackageInfo(crashHandler.context.getPackageName(), 0);
                crashHandler.versionName = packageInfo.versionName;
                crashHandler.versionCode = packageInfo.versionCode;
                crashHandler.defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
                Thread.setDefaultUncaughtExceptionHandler(crashHandler);
                // Set only when the package info lookup succeeds. On failure the handler is not
                // installed.
                crashHandler.initialized = true;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        // error捕获
        CaocConfig.Builder.create()
                .backgroundMode(0)
                .enabled(true)
                .showErrorDetails(true)
                .showRestartButton(true)
                .trackActivities(true)
                .minTimeBetweenCrashesMs(2000)
                .errorDrawable(R.drawable.load_error)
                .restartActivity(WisHomeMainActivity.class)
                .apply();

        // Notification channels exist only from API 26.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getString(R.string.default_notification_channel_id);
            String channelName = getString(R.string.default_notification_channel_name);
            NotificationManager notificationManager =
                    getSystemService(NotificationManager.class);
            notificationManager.createNotificationChannel(new NotificationChannel(channelId,
                    channelName, NotificationManager.IMPORTANCE_HIGH));
        }

        TwitterAuthConfig config = new TwitterAuthConfig(getString(R.string.twitter_consumer_key),
                getString(R.string.twitter_consumer_secret));

        Context twitterContext = getApplicationContext();

        TwitterConfig twitterCoreBuilder = new TwitterConfig.Builder(twitterContext).twitterAuthConfig(config).build();
        Twitter.initialize(twitterCoreBuilder);

        // The instance id arrives asynchronously through FirebaseTokenFetcher. The try keeps a
        // failure here from stopping the rest of the setup.
        try {
            //Fetch Firebase InstanceID
            FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(
                    new FirebaseTokenFetcher(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        MobileAds.initialize(this,
                new AdMobTestDeviceConfigurator(this));
        // Called only to create the singleton early.
        AppDataStore.getInstance();

        // Facebook is initialized again here with this context. Automatic event logging is
        // switched on before fullyInitialize.
        FacebookSdk.sdkInitialize(this);
        FacebookSdk.setAutoLogAppEventsEnabled(true);
        FacebookSdk.fullyInitialize();
    }
}

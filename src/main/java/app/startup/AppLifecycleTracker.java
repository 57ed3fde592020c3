/*
 * Counts started activities to report visibility changes, and starts ad configuration and offline
 * web bundle loading once per visible session. onActivityStarted and onActivityStopped move two
 * counters in step, but count leaves out splash screens. When the first non-splash activity
 * starts, both services are launched. isOfflineCacheValid then runs on an io thread and decides
 * whether Constant.FILE_DATA points at the cached bundle or the built-in asset page. The flags
 * reset when the counters fall back to zero, so the next start repeats the work.
 */
package app.startup;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torvadex.base.Constant;
import com.torvadex.mvp.model.config.adConfig.AdConfigService;
import com.torvadex.mvp.model.entity.FileList;
import com.torvadex.net.offline.OfflineService;

import app.sync.AppDataStore;
import app.util.CacheManager2;
import app.util.PrefsHelper;

import app.offline.OfflineManager;
import app.readstat.StatsReporter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Activities started minus activities stopped, of every kind; zero means none is visible.
     */
    public int visibleActivityCount = 0;
    /**
     * Set true when an activity becomes visible and false once none is, so the empty-string report
     * fires only on a change to visible, including the very first start.
     */
    public boolean inBackground = false;
    /**
     * Like visibleActivityCount, but skips activities whose simple name contains SplashActivity.
     */
    public int count = 0;
    /**
     * Guards the service starts and the cache check so they run once until count returns to zero.
     */
    public boolean offlineLoaded = false;

    /**
     * Returns true only when the version directory exists and holds files, every file the download
     * table lists is present, and one listed file picked at random has an MD5 equal to its stored
     * getCer value. An empty table or a missing file gives false. Only one file is hashed, so
     * other changed files go unnoticed.
     */
    public static boolean isOfflineCacheValid(String offlineVersion) {
        List<String> needList = new ArrayList<>(); //缺失文件列表
        ArrayList<String> localList = new ArrayList<>();//本地已存在文件列表
        List<FileList> dbList = AppDataStore.getInstance().downloadDao.getAll();
        File dirFile = new File(CacheManager2.getOfflineDir().getAbsolutePath() + "/" + offlineVersion + "/");
        if (!dirFile.exists()) {
            return false;
        }
        OfflineManager.listRelativePaths(offlineVersion, dirFile, localList);

        if (localList.size() == 0) {
            return false;
        }
        for (String saveFileName : localList) {
            System.out.println(saveFileName + ",");
        }
        for (int i = 0; i < dbList.size(); i++) {
            // Compares table entries as plain strings against the relative paths gathered above.
            if (!localList.contains(dbList.get(i).getFile())) {
                needList.add(dbList.get(i).getFile());
            }
        }
        needList.toString();
        if (needList.size() == 0 && dbList.size() > 0) {
            // 随机抽取一个文件校验MD5
            Random mRandom = new Random();
            FileList randFileObj = dbList.get(mRandom.nextInt(dbList.size()));
            File file = new File(CacheManager2.getOfflineDir().getAbsolutePath() + "/" + offlineVersion + "/" + randFileObj.getFile());
            if (!file.exists()) {
                return false;
            }
            String serverMd5 = randFileObj.getCer();
            String localMd5 = null;
            if (file.exists()) {
                if (file.isFile()) {
                    byte buffer[] ;
                    try {
                        MessageDigest digest = null;
                        FileInputStream in = null;
                        buffer = new byte[1024];
                        digest = MessageDigest.getInstance("MD5");
                        in = new FileInputStream(file);
                        int len = 0;
                        while ((len = in.read(buffer, 0, 1024)) != -1) {
                            digest.update(buffer, 0, len);
                        }
                        in.close();
                        byte[] bytes = digest.digest();
                        StringBuilder sb = new StringBuilder("");
                        if (bytes == null || bytes.length <= 0) {
                            localMd5 = null;
                        } else {
                            // Masks each byte to 0-255 and writes it as two lowercase hex digits,
                            // so -1 becomes ff and 5 becomes 05, giving the usual 32-character
                            // form.
                            for (int i = 0; i < bytes.length; i++) {
                                int v = bytes[i];
                                v &= 0xFF;
                                String stmp = Integer.toHexString(v);
                                if (stmp.length() < 2) {
                                    sb.append(0);
                                }
                                sb.append(stmp);
                            }
                            localMd5 = sb.toString();
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                // If hashing threw or the path is not a regular file, localMd5 stays null and this
                // returns false.
                return serverMd5.equals(localMd5);
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        // Activity 可见
        visibleActivityCount++;

        if (visibleActivityCount > 0) {
            if (!inBackground) {
                // 从后台恢复到前台时上报
                StatsReporter.reportUuidCount("");
            }
            inBackground = true;
        }
        activity.getClass().getSimpleName();
        // Splash activities change only the visibility counter, not count or the loading work.
        if (activity.getClass().getSimpleName().contains("SplashActivity")) {
            return;
        }
        count++;
        if (count > 0) {
            // The ad config and offline bundle timers run while the app is in use; a running
            // service keeps its timer when started again.
            if (!offlineLoaded) {
                activity.startService(new Intent(activity, AdConfigService.class));
            }
            // 可加载离线包时，在后台校验本地缓存
            if (!offlineLoaded && Constant.canLoadLixian()) {
                activity.startService(new Intent(activity, OfflineService.class));
                // The check reads from disk and computes an MD5, so it runs on an io thread; its
                // only result is the value written to Constant.FILE_DATA.
                Observable<Integer> task2 = Observable.create((ObservableEmitter<Integer> emitter) -> {
                    boolean isValid = isOfflineCacheValid(PrefsHelper.getInstance().prefs.getString("offline_version", ""));
                    if (isValid) {
                        //替换成指定的离线版本
                        Constant.FILE_DATA = Constant.canLoadLixian() ? "file://" + CacheManager2.getOfflineDir().getAbsolutePath() + "/" + PrefsHelper.getInstance().prefs.getString("offline_version", "1") + "/index.html#" : "file:///android_asset/web/index.html#";
                    } else {

                        //回退到内置页面并检查更新
                        Constant.FILE_DATA = "file:///android_asset/web/index.html#";
                        // After falling back to the bundled page, asks OfflineManager to look for
                        // a newer bundle.
                        OfflineManager.getInstance().checkForUpdate();
                    }
                    emitter.onComplete();
                });
                task2.subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe();
            }
            // Set even when offline loading is disabled, so the ad config service also starts only
            // once per session.
            offlineLoaded = true;
        }
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        // Activity 不可见
        visibleActivityCount--;

        // When the last visible activity stops, clears the flag so the next start reports again,
        // and reports value 1.
        if (visibleActivityCount == 0) {
            // App 切到后台
            inBackground = false;

            StatsReporter.reportUuidCount("1");
            Log.e("app在后台", "app在后台");
        }
        activity.getClass().getSimpleName();
        if (activity.getClass().getSimpleName().contains("SplashActivity")) {
            return;
        }
        count--;
        // Resetting lets the next non-splash start restart the services and rerun the cache check.
        if (count == 0) {
            offlineLoaded = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
    }
}

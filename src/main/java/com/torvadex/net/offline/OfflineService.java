/*
 * Runs a started-only background service that repeats OfflineUpdateTask on a Timer for as long as
 * the service lives. onStartCommand creates the timer once, and onDestroy cancels it. onBind
 * returns null, so clients cannot bind to it.
 */
package com.torvadex.net.offline;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import app.offline.OfflineUpdateTask;

import java.util.Timer;

public class OfflineService extends Service {
    public Timer timer = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (timer != null) {
                timer.cancel();
            }
            // Clearing the reference lets a later start on a new instance create a fresh timer.
            timer = null;
            Log.e("服务停止请求网络", "请求网络");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Repeated start commands reuse the existing timer, so the task is never scheduled twice.
        if (timer == null) {
            Log.e("启动Service", "启动Service");
            timer = new Timer();
            // runs at once, then every 30 minutes
            timer.schedule(new OfflineUpdateTask(this), 0, 30 * 60 * 1000);
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }
}

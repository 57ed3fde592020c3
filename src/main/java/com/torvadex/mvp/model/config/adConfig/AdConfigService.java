/*
 * Polls the server for the ad configuration and stores it in shared preferences for the rest of
 * the app to read. Once started, the service fetches at once and then every minute on a background
 * Timer thread. startTimer builds the timer only when none exists, so repeated starts never stack
 * extra polling tasks, and onDestroy cancels and clears it. Each successful response is copied
 * field by field into preferences. saveData also keeps an "isAdVip" flag in line with the server's
 * VIP time and posts a VipTimeOver event when that flag drops from 1 to 0.
 */
package com.torvadex.mvp.model.config.adConfig;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

import com.lzy.okgo.model.Response;
import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisAdDataBean;

import app.event.EventBus;
import app.common.event.VipTimeOverEvent;
import app.net.callback.HttpRequests;
import app.net.callback.ResponseCallback;
import app.util.PrefsHelper;
import io.reactivex.disposables.Disposable;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 广告配置接口
 */
public class AdConfigService extends Service {

    /**
     * Timer shared by startTimer and onDestroy. Null means no polling is running, which lets
     * startTimer start it again later.
     */
    private Timer mTimer;

    /**
     * Polling period in milliseconds: 60000 ms is one minute.
     */
    private static final long  one_minute=60000L;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound and only works through startService.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Cancelling stops future runs of the task, but a request already sent can still
            // finish and reach saveData afterwards.
            if(null!=mTimer) {
                mTimer.cancel();
            }
            // Clearing the field resets the null check in startTimer.
            mTimer=null;
            Log.e("服务停止请求网络","请求网络");
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startTimer();
        // The timer is started first, then the default start mode of Service is returned.
        return super.onStartCommand(intent, flags, startId);
    }

    public void startTimer() {
        // Guards against a second Timer when onStartCommand is delivered more than once while the
        // service lives.
        if(mTimer==null) {
            Log.e("启动Service 广告配置","启动Service");
            mTimer = new Timer();
            // A delay of 0 runs the first fetch at once; later runs follow every one_minute on the
            // Timer's own thread.
            mTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    Log.e("服务请求网络","请求网络");
                    getAdConfigData();
                }
            }, 0, one_minute);
        }
    }

    private void getAdConfigData() {
        // Posts a form request with no parameters and parses the body into WisAdDataBean. Errors
        // are only printed, so preferences keep the values from the last good response.
        HttpRequests.subscribeInBackground(HttpRequests.postFormRequest(Constant.getadvertisesnew, WisAdDataBean.class,null), new ResponseCallback<WisAdDataBean>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onSuccess(Response<WisAdDataBean> response) {
                // Only status 1 counts as a valid config; any other status leaves every stored
                // value untouched.
                if(response.body().getStatus()==1) {
                    saveData(response.body());
                }
            }
        });
    }

    /**
     * Each value is written and committed on its own. commit is synchronous, so this blocks
     * whichever thread runs the callback. RewardedAdUtils reads
     * "read_chapter_lock_google_video_id" under the same key, so key names must stay in step.
     */
    private void saveData(WisAdDataBean body) {
        PrefsHelper helper = PrefsHelper.getInstance();
        helper.editor.putInt("read_chapter_lock_free_nums", body.getData().getRead_chapter_lock().getFree_chapter_nums());
        helper.editor.commit();
        helper = PrefsHelper.getInstance();
        helper.editor.putInt("read_chapter_unlock_nums", body.getData().getRead_chapter_lock().getUnlock_chapter_nums());
        helper.editor.commit();
        helper = PrefsHelper.getInstance();
        helper.editor.putString("read_chaping_google_id1", body.getData().getRead_chapter_lock().getGoogle_id1());//google 广告id1
        helper.editor.commit();
        helper = PrefsHelper.getInstance();
        helper.editor.putString("read_chaping_google_id2", body.getData().getRead_chapter_lock().getGoogle_id2());//google 广告id2
        helper.editor.commit();
        helper = PrefsHelper.getInstance();
        helper.editor.putInt("read_chaping_config_a", body.getData().getRead_chapter_lock().getA());
        helper.editor.commit();
        helper = PrefsHelper.getInstance();
        helper.editor.putInt("read_chaping_config_b", body.getData().getRead_chapter_lock().getB());
        helper.editor.commit();

        helper = PrefsHelper.getInstance();
        helper.editor.putString("read_chapter_lock_google_video_id", body.getData().getTask_reward().getGoogle_id());//task_reward 广告ID
        helper.editor.commit();

        helper = PrefsHelper.getInstance();
        helper.editor.putString("read_banner_google_id", body.getData().getRead_banner_google_id());//阅读页面bannerid
        helper.editor.commit();
        helper = PrefsHelper.getInstance();
        helper.editor.putString("shelf_banner_google_id", body.getData().getShelf_banner_google_id());//书架页面bannerid
        helper.editor.commit();

        helper = PrefsHelper.getInstance();
        helper.editor.putInt("read_coins_unlock_switch", body.getData().getGold_coin_unlock());//开关
        helper.editor.commit();
        helper = PrefsHelper.getInstance();
        helper.editor.putInt("read_lock_coins", body.getData().getGold_num());//章节锁定所需金币数
        helper.editor.commit();

        // A vip_time above 0 marks the user as VIP; 0 or below clears the flag.
        try {
            if(body.getVip_time()>0) {
                helper = PrefsHelper.getInstance();
                helper.editor.putInt("isAdVip", 1);//设置为VIP
                helper.editor.commit();
            }else {
                // The event fires only on a change from VIP to non-VIP, e.g. stored 1 and vip_time
                // 0. A stored 0 stays silent, so the event is not posted on every minute's poll.
                if(PrefsHelper.getInstance().preferences.getInt("isAdVip", 0)==1) {
                    EventBus.BusHolder.INSTANCE.with("VipTimeOver").postValue(new VipTimeOverEvent());
                }
                helper = PrefsHelper.getInstance();
                helper.editor.putInt("isAdVip", 0);//设置为非VIP
                helper.editor.commit();
            }
        }catch (Exception e) {
            // Any exception while reading the VIP data falls back to non-VIP without posting the
            // event.
            e.printStackTrace();
            helper = PrefsHelper.getInstance();
            helper.editor.putInt("isAdVip", 0);//设置为非VIP
            helper.editor.commit();
        }
    }
}

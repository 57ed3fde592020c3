/*
 * Plays a rewarded video ad and reports the earned reward to the server. startLoadRewardAd shows a
 * loading dialog, starts a six-second countdown and requests the ad with the unit ID that
 * AdConfigService stored. The load callback only sets adLoadSuccess; the countdown's one-second
 * ticks poll that flag and show the ad once it is true. If the countdown ends first, timeFinish
 * blocks any later show and a retry message appears. When the user earns the reward, getReward
 * sends a signed request and posts a refreshCoin event on success. All state sits in one shared
 * instance, so each new load resets the flags of the previous one.
 */
package com.torvadex.mvp.model.config.adConfig;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.lzy.okgo.model.Response;
import com.torvadex.R;

import app.event.EventBus;
import app.common.event.RefreshCoinEvent;
import app.dialog.listeners.LoadingDialog;
import app.net.callback.HttpRequests;
import app.net.callback.ResponseCallback;
import app.offline.OfflineManager;
import app.util.Md5Util;
import app.util.PrefsHelper;
import app.util.ResourceUtils;
import app.util.ToastUtil;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class RewardedAdUtils {

    /**
     * Countdown for the current load attempt. It is replaced on each startLoadRewardAd and set to
     * null once the ad is shown.
     */
    public CountDownTimer timer;
    /**
     * Written by RewardVideoListener and read by the countdown ticks.
     */
    private boolean adLoadSuccess = false;
    private Activity mActivity;
    private LoadingDialog juhuaDialog;
    private RewardedAd mRewardedAd;
    /**
     * Set when the countdown runs out; showAdmobVideo then returns early, so an ad that loads late
     * is never shown for that attempt.
     */
    private boolean timeFinish = false;

    private static RewardedAdUtils instance;
    /**
     * Creates the single instance on the first call and returns the same object afterwards, along
     * with the activity and dialog from the last load.
     */
    public static RewardedAdUtils getInstance() {
        if (instance == null) {
            synchronized (OfflineManager.class) {
                if (instance == null) {
                    instance = new RewardedAdUtils();
                }
            }
        }
        return instance;
    }

    private void getReward() {
        // Timestamp in seconds. It is sent as "time" and is also part of the signed string, so
        // both must use this same value.
        long timeStamp=System.currentTimeMillis()/1000l;
        // MD5 over the code and time pairs followed by a fixed suffix. The helper returns
        // uppercase hex, and it is lowercased before sending.
        String sign= Md5Util.md5UpperHex("code=videoad&time="+timeStamp+"&YOUR_SIGN_KEY");
        HashMap parm = new HashMap();
        parm.put("code", "videoad");
        parm.put("time",""+timeStamp);
        // option is sent but is not part of the signed string.
        parm.put("option","26");
        parm.put("sign",sign.toLowerCase());

        HttpRequests.subscribeInBackground(HttpRequests.postFormRequest("http://android.reader-app.example/task/judgeTask", String.class,parm), new ResponseCallback<String>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Any success posts refreshCoin whatever the response text says, so listeners
                // reload the coin balance even if the server declined the task.
                EventBus.BusHolder.INSTANCE.with("refreshCoin").postValue(new RefreshCoinEvent());
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    public void showAdmobVideo() {
        // The loading dialog is closed first, even when the show is then skipped.
        if(juhuaDialog!=null) {
            juhuaDialog.dismiss();
        }
        if(timeFinish) {
            return;
        }
        // Does nothing when no ad has loaded; the content callback's overrides only call the
        // defaults.
        if (mRewardedAd != null) {
            mRewardedAd.setFullScreenContentCallback(new FullScreenContentCallback(){
                @Override
                public void onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    super.onAdDismissedFullScreenContent();
                }
                @Override
                public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                    // Called when fullscreen content failed to show.
                    super.onAdFailedToShowFullScreenContent(adError);
                }
                @Override
                public void onAdImpression() {
                    // Called when an impression is recorded for an ad.
                    super.onAdImpression();
                }
                @Override
                public void onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    super.onAdShowedFullScreenContent();
                }
            });
            // Shows over the activity saved by startLoadRewardAd. The reward is reported only when
            // the SDK reports that the user earned it, not when the ad is dismissed.
            mRewardedAd.show(mActivity, new OnUserEarnedRewardListener() {
                @Override
                public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                    // Handle the reward.
                    getReward();
                }
            });
        }
    }

    //创建广告
    public void startLoadRewardAd(Activity context) {
        // Stores the activity for load and show, and resets both flags so the previous attempt's
        // result does not carry over.
        mActivity=context;
        adLoadSuccess = false;
        timeFinish = false;
        // The dialog is created once and reused, so it stays tied to the first activity passed in.
        if(juhuaDialog==null) {
            juhuaDialog = new LoadingDialog(context);
        }
        // A failure to show the dialog is only printed, and the load goes on.
        try {
            juhuaDialog.show();
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Cancels an earlier attempt's countdown so its onFinish cannot mark this attempt as timed
        // out.
        if (timer != null) {
            timer.cancel();
        }
        // 6000 ms in total with a tick every 1000 ms, so a loaded ad is shown within about a
        // second of loading and the attempt gives up after six seconds.
        timer = new CountDownTimer(6000, 1000) {
            @Override
            public void onTick(long l) {
                // Once the ad is shown the timer is cancelled, so onFinish never runs and the
                // failure message does not appear on the success path.
                if (adLoadSuccess){
                    showAdmobVideo();
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                }
            }
            @Override
            public void onFinish() {
                // Marking timeout here stops a late load from showing the ad.
                timeFinish = true;
                adLoadSuccess = false;
                Toast toast= ToastUtil.toast;
                ToastUtil.showSnackbar(ResourceUtils.getContext().getResources().getText(R.string.load_fail_retry).toString(),1);
                if(juhuaDialog!=null) {
                    juhuaDialog.dismiss();
                }
            }
        };
        timer.start();//开启广告加载倒计时

        // The load starts after the countdown, so the six seconds cover the whole load.
        loadRewardVideo();//Admob视频广告
    }

    private void loadRewardVideo() {
        // The unit ID comes from the value AdConfigService saved. With none stored the load is
        // skipped, and only the countdown's timeout ends the attempt.
        String videoId=PrefsHelper.getInstance().preferences.getString("read_chapter_lock_google_video_id", null);
        if(TextUtils.isEmpty(videoId)) {
            return;
        }
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(mActivity,videoId,
            adRequest, new RewardVideoListener());
    }
    /**
     * Load callback that only records the outcome in the outer instance's fields and leaves the
     * showing to the countdown.
     */
    public class RewardVideoListener extends RewardedAdLoadCallback {
        private RewardVideoListener() {
        }

        @Override
        public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            loadAdError.getMessage();
            // A failed load clears any earlier ad, so showAdmobVideo cannot show a stale one.
            mRewardedAd = null;
            adLoadSuccess = false;
        }

        @Override
        public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
            //RewardedAd 对象
            mRewardedAd=rewardedAd;
            adLoadSuccess = true;
        }
    }
}

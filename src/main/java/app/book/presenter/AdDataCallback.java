/*
 * Saves the ad and chapter-unlock settings from the ad configuration response into the preferences
 * behind PrefsHelper, but only when the response status is 1. Each value is put and committed on
 * its own, so later reads of these keys see the latest successful response. After the settings,
 * vip_time sets the isAdVip flag. A flag that drops from 1 to 0 also posts a VipTimeOver event.
 * Errors are only printed, and the subscription handle is ignored.
 */
package app.book.presenter;

import com.lzy.okgo.model.Response;
import com.torvadex.mvp.model.beans.WisAdDataBean;

import app.common.event.VipTimeOverEvent;
import app.event.EventBus;
import app.net.callback.ResponseCallback;
import app.util.PrefsHelper;

import io.reactivex.disposables.Disposable;

public class AdDataCallback implements ResponseCallback<WisAdDataBean> {
    public final WisHomeMainPresenter taskPresenter;


    public AdDataCallback(WisHomeMainPresenter taskPresenter) {
        this.taskPresenter = taskPresenter;
    }



    // Stores the ad and unlock configuration in the preferences.
    @Override
    public void onSuccess(Response<WisAdDataBean> response) {
        // Any status other than 1 leaves every stored key as it was.
        if (response.body().getStatus() == 1) {
            WisAdDataBean bean = response.body();
            PrefsHelper helper = PrefsHelper.getInstance();
            // Each key is committed before the next is read. If a nested getter throws partway,
            // for example because read_chapter_lock is null, the keys written before it stay
            // saved.
            helper.editor.putInt("read_chapter_lock_free_nums", bean.getData().getRead_chapter_lock().getFree_chapter_nums());
            helper.editor.commit();
            helper = PrefsHelper.getInstance();
            helper.editor.putInt("read_chapter_unlock_nums", bean.getData().getRead_chapter_lock().getUnlock_chapter_nums());
            helper.editor.commit();
            helper = PrefsHelper.getInstance();
            helper.editor.putString("read_chaping_google_id1", bean.getData().getRead_chapter_lock().getGoogle_id1());
            helper.editor.commit();
            helper = PrefsHelper.getInstance();
            helper.editor.putString("read_chaping_google_id2", bean.getData().getRead_chapter_lock().getGoogle_id2());
            helper.editor.commit();
            helper = PrefsHelper.getInstance();
            helper.editor.putInt("read_chaping_config_a", bean.getData().getRead_chapter_lock().getA());
            helper.editor.commit();
            helper = PrefsHelper.getInstance();
            helper.editor.putInt("read_chaping_config_b", bean.getData().getRead_chapter_lock().getB());
            helper.editor.commit();
            helper = PrefsHelper.getInstance();
            // This id is read from task_reward, not from read_chapter_lock like the lines above.
            helper.editor.putString("read_chapter_lock_google_video_id", bean.getData().getTask_reward().getGoogle_id());
            helper.editor.commit();
            helper = PrefsHelper.getInstance();
            helper.editor.putString("read_banner_google_id", bean.getData().getRead_banner_google_id());
            helper.editor.commit();
            helper = PrefsHelper.getInstance();
            helper.editor.putString("shelf_banner_google_id", bean.getData().getShelf_banner_google_id());
            helper.editor.commit();
            helper = PrefsHelper.getInstance();
            helper.editor.putInt("read_coins_unlock_switch", bean.getData().getGold_coin_unlock());
            helper.editor.commit();
            helper = PrefsHelper.getInstance();
            helper.editor.putInt("read_lock_coins", bean.getData().getGold_num());
            helper.editor.commit();
            // The try covers only the VIP flag. The ad keys are already committed by the time it
            // runs.
            try {
                // A vip_time of 3600 sets the flag to 1. A value of 0 or below takes the else
                // branch.
                if (bean.getVip_time() > 0) {
                    helper = PrefsHelper.getInstance();
                    helper.editor.putInt("isAdVip", 1);
                    helper.editor.commit();
                } else {
                    // Announce the end of a VIP period that was active before.
                    if (PrefsHelper.getInstance().preferences.getInt("isAdVip", 0) == 1) {
                        // The old flag is read before the write below overwrites it. With stored 1
                        // and vip_time 0, the event is posted once and the flag becomes 0. The
                        // next zero response finds 0 and posts nothing.
                        EventBus.INSTANCE.with("VipTimeOver").postValue(new VipTimeOverEvent());
                    }
                    helper = PrefsHelper.getInstance();
                    helper.editor.putInt("isAdVip", 0);
                    helper.editor.commit();
                }
            } catch (Exception e) {
                // An exception here clears the flag without posting the event.
                e.printStackTrace();
                helper = PrefsHelper.getInstance();
                helper.editor.putInt("isAdVip", 0);
                helper.editor.commit();
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // On failure, the values from the last successful response stay in place.
        throwable.printStackTrace();
    }

    /**
     * The Disposable is not kept, so this callback cannot cancel its own request.
     */
    @Override
    public void onSubscribe(Disposable disposable) {

    }
}

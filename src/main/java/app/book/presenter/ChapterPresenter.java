/*
 * Presenter for the reading page: it loads a book's chapter list cache first and network second,
 * downloads chapter text asynchronously or synchronously, buys chapters, reads the coin balance,
 * saves the auto-subscribe setting and checks sign-in before loading the list. Asynchronous calls
 * go through the "api-0" client, run on the io scheduler and come back on the main thread via
 * SchedulerTransformer. Results go to separate consumer classes that read this presenter's mView,
 * and most subscriptions are kept through addDisposable.
 */
package app.book.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.torvadex.application.BaseApplication;
import com.torvadex.base.BaseContract;
import com.torvadex.base.RxPresenter;
import com.torvadex.mvp.model.beans.WisChapterBean;
import com.torvadex.mvp.model.beans.WisChaptersBean;
import com.torvadex.mvp.model.beans.WisCheckInBean;
import com.torvadex.mvp.model.beans.WisUserCoinsBean;

import app.view.contract.ReadPageView;
import app.network.api.ApiClient;
import app.util.CacheManager2;
import app.util.PrefsHelper;
import d.q.m.cache.CacheWriteTransformer;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.Response;

public class ChapterPresenter extends RxPresenter<ReadPageView> implements BaseContract.BasePresenter<ReadPageView> {

    /**
     * Client injected as "api-0"; each asynchronous request here goes through its readService or
     * signService.
     */
    public ApiClient api;
    @Inject
    public ChapterPresenter(@Named("api-0") ApiClient api,@Named("api-stringconver") ApiClient api2,Context context) {
        this.api = api;
    }

    // 请求章节目录
    public void loadChapterList(final String bookId) {
        // 缓存键由固定前缀与书籍id拼接而成
        final String cacheKey = "getchapterscache" + bookId;
        // Reads the cached chapter-list JSON on subscription; a missing or empty entry only
        // completes, so concat moves straight on to the network request.
        Observable<String> observable = Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                String cache = CacheManager2.getDefault(BaseApplication.instance).getString(cacheKey);

                if (!TextUtils.isEmpty(cache)) {
                    e.onNext(cache);
                }

                e.onComplete();
            }
        });

        Observable<WisChaptersBean> map = observable.map(new Function<String, WisChaptersBean>() {
            @Override
            public WisChaptersBean apply(String json) throws Exception {
                // A new Gson parses the cached JSON, and the bean is marked fromCache to set it
                // apart from the network result that follows.
                Gson gson = new Gson();
                WisChaptersBean bean = gson.fromJson(json, WisChaptersBean.class);
                bean.setFromCache(true);
                return bean;
            }
        });
        // 先发缓存，再发网络结果
        addDisposable(
                Observable.concat(
                        map.subscribeOn(Schedulers.io()),
                        api.readService.getChpList(bookId,"1","100000","ASC").compose(new CacheWriteTransformer<WisChaptersBean>(cacheKey)))
                        .compose(SchedulerTransformer.INSTANCE)
                        .subscribe(new ChapterListConsumer(this), new ChapterListErrorConsumer(this)));
    }

    /**
     * 获取章节内容
     * 1、获取章节内容为异步
     */
    public void downloadChapter(String bookId,String chpid){
        // Empty or null chapter ids are replaced by "0" before the request; postDownloadChapter
        // and orderChapter apply the same substitution.
        if(TextUtils.isEmpty(chpid)){
            chpid="0";
        }

        // Success goes to ChapterDownloadConsumer with the possibly substituted chpid and the
        // bookId; errors go to the shared ChapterDownloadErrorConsumer instance.
        addDisposable(api.readService.downloadChp(bookId,chpid)
                .doOnSuccess(new Consumer<WisChapterBean>() {
                    @Override
                    public void accept(WisChapterBean chapterBean) throws Exception {
                    }
                })
                .compose(SchedulerTransformer.INSTANCE)
                .subscribe(new ChapterDownloadConsumer(this,chpid,bookId),ChapterDownloadErrorConsumer.INSTANCE));
    }

    /**
     * 获取章节内容   同步方式
     */
    public DownloadResult postDownloadChapter(String bookId,String chpid){
        if(TextUtils.isEmpty(chpid)){
            chpid="0";
        }
        Map<String,String> params=new HashMap<>();
        params.put("bid", bookId);
        params.put("chpid", chpid);
        params.put("isdownload", "N");
        // execute blocks the calling thread until the response arrives, and Android rejects
        // network calls on the main thread, so callers need a background thread.
        try {
            Response r=OkGo.<String>post("https://android.reader.example/downloadchapter.do")
                    .params(params).execute();
            // With an hs_status header its value is returned with the body, otherwise hsStatus is
            // null; any exception, including while reading the body, yields
            // DownloadResult("error", null).
            if(r.headers().names().contains("hs_status")){
                return new DownloadResult(r.headers().get("hs_status"),r.body().string());
            }
            return new DownloadResult(null,r.body().string());
        }catch (Exception e){
            e.printStackTrace();
        }

        return new DownloadResult("error",null);
    }

    /**
     * Holder for postDownloadChapter's outcome: hsStatus is the header value, null when the header
     * is absent, or "error" on failure, in which case body is null.
     */
    public static class DownloadResult{
        public String hsStatus;
        public String body;

        public DownloadResult(String hsStatus, String body) {
            this.hsStatus = hsStatus;
            this.body = body;
        }
    }

    /**
     *付费
     * @param bookid
     * @param chapterid
     * @param autoorder
     */
    public void orderChapter(final String bookid, String chapterid, final boolean autoorder){
        if(TextUtils.isEmpty(chapterid)){
            chapterid="0";
        }
        Map<String,String> params=new HashMap<>();
        params.put("bid", bookid);
        params.put("chapterid", chapterid);
        params.put("autoorder", autoorder?"Y":"N");
        // autoorder is sent as "Y" or "N"; the string answer goes to OrderResultConsumer with the
        // substituted chapter id and the flag, failures to OrderErrorConsumer.
        api.readService.orderChp(bookid,chapterid,autoorder?"Y":"N")
                .doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                    }
                })
                .compose(SchedulerTransformer.INSTANCE)
                .subscribe(new OrderResultConsumer(this,chapterid,autoorder),new OrderErrorConsumer(this));
    }

    //获取用户金币信息
    public void requestUserCoins(final String bookId){
        // The coin bean goes to UserCoinsConsumer, which passes it on to the view; errors go to
        // UserCoinsErrorConsumer.INSTANCE.
        addDisposable(api.readService.requestUserCoinsInfo(bookId)
                .doOnSuccess(new Consumer<WisUserCoinsBean>() {
                    @Override
                    public void accept(WisUserCoinsBean wisUserCoinsBean) throws Exception {

                    }
                })
                .compose(SchedulerTransformer.INSTANCE)
                .subscribe(new UserCoinsConsumer(this),UserCoinsErrorConsumer.INSTANCE));
    }

    //自动连续订阅
    public void autoSubscribe(final String bookId, final String isOpen){
        // saveautodingyue takes isOpen before bookId; the lambda builds a fresh
        // SaveAutoSubscribeConsumer for every emitted value.
        addDisposable(api.readService.saveautodingyue(isOpen,bookId)
                .doOnSuccess(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {

                    }
                })
                .compose(SchedulerTransformer.INSTANCE)
                .subscribe(value -> new SaveAutoSubscribeConsumer(this,bookId).accept((String) value),new AutoSubscribeErrorConsumer(this,bookId)));
    }

    public final void checkSignIn(String bookId) throws Exception {
        // The preference defaults to 0 when unset; 0 loads the chapter list at once, any other
        // value asks for sign-in status first and SignCheckInConsumer loads the list afterwards.
        int signType= PrefsHelper.getInstance().preferences.getInt("new_user_reward",0);
        //需要判断是否是新用户
        if(signType==0){
            loadChapterList(bookId);
            return;
        }
        addDisposable(api.signService.showSignLogin()
                .doOnSuccess(new Consumer<WisCheckInBean>() {
                    @Override
                    public void accept(WisCheckInBean signInBean) throws Exception {

                    }
                })
                .compose(SchedulerTransformer.INSTANCE)
                .subscribe(new SignCheckInConsumer(this,bookId),new SignCheckInErrorConsumer(this,bookId)));
    }

}

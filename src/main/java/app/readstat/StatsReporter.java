/*
 * Every report goes through send(), which adds kind and name to the map and posts the form in the
 * background; failures are only logged. A read-time report continues: when the server answers,
 * requestReadTime asks for the reward and hands it on the main thread to the static
 * readTimeListener.
 */
package app.readstat;

import com.lzy.okgo.model.Response;
import com.torvadex.base.Constant;
import com.torvadex.mvp.model.beans.WisReadTimeBean;

import app.net.callback.HttpRequests;
import app.net.callback.ResponseCallback;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * Usage statistics: events, landmines (where a visit came from), foreground/background counts and
 * the reader's read time, posted to the statistics endpoint. After a read-time report the reading
 * reward (getreadtime.do) is handed to readTimeListener.
 */
public class StatsReporter {

    public interface ReadTimeListener {
        void ontimeBack(WisReadTimeBean readTimeBean);
    }

    /**
     * Only one listener at a time; while it is null, reward answers are dropped.
     */
    public static ReadTimeListener readTimeListener;

    public static void reportEvent(String event) {
        // A fresh map on each call, because send() writes kind and name into the map it gets.
        send("event", event, new HashMap<>());
    }

    public static void reportLandmine(String landmine) {
        send("landmine", landmine, new HashMap<>());
    }

    /** "" when the app comes to the foreground, "1" when it goes to the background. */
    public static void reportUuidCount(String state) {
        send("uuidcount", state, new HashMap<>());
    }

    /** type 1: first page shown, 2: reader left, 3: page or chapter turned. */
    public static void reportReadTime(int type, String bid, String chapterId, long readMillis, boolean finished, int page) {
        HashMap<String, String> params = new HashMap<>();
        params.put("bid", bid);
        params.put("chapterid", chapterId);
        params.put("time", String.valueOf(readMillis));
        params.put("finished", finished ? "1" : "0");
        params.put("page", String.valueOf(page));
        // The reward is asked for once the server has counted this read time.
        send("readtime", String.valueOf(type), params, StatsReporter::requestReadTime);
    }

    private static void requestReadTime() {
        // Posts with no form fields, and the answer arrives on the main thread so the listener can
        // update views.
        HttpRequests.subscribeOnMainThread(HttpRequests.postFormRequest(Constant.getreadtime, WisReadTimeBean.class, null),
                new ResponseCallback<WisReadTimeBean>() {
                    @Override
                    public void onSuccess(Response<WisReadTimeBean> data) {
                        // The body is passed on as is, including null.
                        if (readTimeListener != null) readTimeListener.ontimeBack(data.body());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    private static void send(String kind, String name, HashMap<String, String> params) {
        send(kind, name, params, null);
    }

    /** then runs after the server has answered. */
    private static void send(String kind, String name, HashMap<String, String> params, Runnable then) {
        // These keys overwrite any "kind" or "name" already in params.
        params.put("kind", kind);
        params.put("name", name);
        HttpRequests.subscribeInBackground(HttpRequests.postFormRequest(Constant.statistics, String.class, params),
                new ResponseCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> data) {
                        // Called from the background callback, so then must not touch views
                        // directly.
                        if (then != null) then.run();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }
}

/*
 * Works like the other retry consumers: each item the click stream emits is ignored and serves
 * only as a signal to call initWisData on the held activity.
 */
package app.core.mvp.ui.listener;

import com.torvadex.mvp.ui.activity.WisDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * A tap on the detail page's network-error (shown after the 500 ms wait) view loads the page again.
 */
public final class NetErrorRetryConsumer implements Consumer<Object> {
    public final WisDetailActivity activity;

    public NetErrorRetryConsumer(WisDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        activity.initWisData();
    }
}

/*
 * An RxJava Consumer for the no-network view's click stream. The emitted value is ignored, and
 * each one calls initWisData on the activity given at construction.
 */
package app.core.mvp.ui.listener;

import com.torvadex.mvp.ui.activity.WisDetailActivity;

import io.reactivex.functions.Consumer;

/**
 * A tap on the detail page's no-network view loads the page again.
 */
public final class NoNetRetryConsumer implements Consumer<Object> {
    public final WisDetailActivity activity;

    public NoNetRetryConsumer(WisDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object o) {
        activity.initWisData();
    }
}

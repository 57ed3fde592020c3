/*
 * Adapts the fragment's initData to an RxJava Consumer for refresh events; the emitted value is
 * ignored and only triggers a reload.
 */
package app.ui.listener;

import com.torvadex.mvp.ui.fragment.WisGenResFragment;

import io.reactivex.functions.Consumer;

// 刷新数据
public final class GenResRefreshConsumer implements Consumer {
    public final WisGenResFragment fragment;

    public GenResRefreshConsumer(WisGenResFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object t) {
        fragment.initData();
    }
}

package app.ui.listener;

import androidx.lifecycle.Observer;

import com.torvadex.mvp.ui.fragment.WisInfoFragment;

import app.model.holder.TitleHolder;

// reload detail on data change
public final class InfoDataObserver implements Observer {
    public final WisInfoFragment fragment;

    public InfoDataObserver(WisInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        // The TitleHolder value is unused; any change reloads detail for the current bid.
        TitleHolder result = (TitleHolder) t;
        fragment.mPresenter.loadDetail(fragment.bid);
    }
}

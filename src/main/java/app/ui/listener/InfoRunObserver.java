/*
 * On any change, posts the fragment's loadBookDetail to the main handler; the observed value
 * itself is ignored.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.torvadex.mvp.ui.fragment.WisInfoFragment;

import app.util.ResourceUtils;

// post book detail loading to the main thread
public final class InfoRunObserver implements Observer {
    public final WisInfoFragment fragment;

    public InfoRunObserver(WisInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object o) {
        // The method reference is bound to this fragment, so the load runs for whichever book it
        // holds when the runnable executes.
        Runnable runnable = fragment::loadBookDetail;
        ResourceUtils.mainHandler.post(runnable);
    }
}

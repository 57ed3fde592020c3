/*
 * Receives book detail results as a LiveData observer and casts each one to DetailHolder. The
 * holder is then applied by an InfoViewRunnable posted to the main handler.
 */
package app.ui.listener;

import androidx.lifecycle.Observer;

import com.torvadex.mvp.ui.fragment.WisInfoFragment;

import app.model.holder.DetailHolder;
import app.util.ResourceUtils;

// listen to detail
public final class InfoBookObserver implements Observer {
    public final WisInfoFragment fragment;

    public InfoBookObserver(WisInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object t) {
        DetailHolder result = (DetailHolder) t;
        InfoViewRunnable viewRunnable = new InfoViewRunnable(fragment, result);
        // Posting rather than calling setView directly keeps the view update on the main thread.
        ResourceUtils.mainHandler.post(viewRunnable);
    }
}

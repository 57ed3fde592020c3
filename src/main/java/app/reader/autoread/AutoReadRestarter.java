/*
 * Runnable that clears the manager's mNextPage flag and sets isFirstStartAuto, then calls
 * restartAutoRead, so the restart sees both flags already set.
 */
package app.reader.autoread;

import com.torvadex.mvp.ui.view.pageview.widget.ReaderView;

public final class AutoReadRestarter implements Runnable {
    public final ReaderView.ReaderManager outer;

    @Override
    public final void run() {
        ReaderView.ReaderManager manager = outer;
        manager.mNextPage = false;
        manager.isFirstStartAuto = true;
        manager.restartAutoRead();
    }

    public AutoReadRestarter(ReaderView.ReaderManager outer) {
        this.outer = outer;
    }
}

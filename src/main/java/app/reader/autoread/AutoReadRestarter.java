package app.reader.autoread;

import com.torvadex.mvp.ui.view.pageview.widget.ReaderView;
import com.torvadex.mvp.ui.view.pageview.widget.ReaderView$ReaderManager$3$1;

public final class AutoReadRestarter implements Runnable {
    public final ReaderView$ReaderManager$3$1 outer;

    @Override
    public final void run() {
        // Clears the pending next-page flag and marks a fresh start before restarting, so
        // auto-read begins from a clean state.
        ReaderView.ReaderManager manager = outer.this$1.this$0;
        manager.mNextPage = false;
        manager.isFirstStartAuto = true;
        manager.restartAutoRead();
    }

    public AutoReadRestarter(ReaderView$ReaderManager$3$1 outer) {
        this.outer = outer;
    }
}

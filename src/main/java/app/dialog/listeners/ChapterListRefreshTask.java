/*
 * A Runnable that reaches the coins dialog through the GoldInfoCallback it wraps.
 */
package app.dialog.listeners;

/**
 * Shows the coin packages GoldInfoCallback just put in the coins dialog's list.
 */
public class ChapterListRefreshTask implements Runnable {
    public final GoldInfoCallback callback;

    public ChapterListRefreshTask(GoldInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The adapter may not exist yet; in that case run does nothing.
        if (callback.dialog.goldAdapter != null) {
            callback.dialog.goldAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * A Runnable wrapping a VipInfoCallback. run redraws the dialog's vipAdapter when it exists and
 * does nothing while it is still null.
 */
package app.dialog.listeners;

/**
 * Shows the VIP plans VipInfoCallback just put in the coins dialog's list.
 */
public class ListRefreshTask implements Runnable {
    public final VipInfoCallback callback;

    public ListRefreshTask(VipInfoCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.dialog.vipAdapter != null) {
            callback.dialog.vipAdapter.notifyDataSetChanged();
        }
    }
}

/*
 * Holds one reward dialog for the whole app and replaces it only once the previous one is no
 * longer showing.
 */
package app.popup;

import android.app.Activity;

import com.torvadex.R;
import com.torvadex.mvp.ui.dialog.WisRewardUserDialog;

/**
 * Keeps the one new-user reward dialog, so a second answer doesn't stack another on top.
 */
public class RewardDialogHolder {
    private static final RewardDialogHolder INSTANCE = new RewardDialogHolder();

    /**
     * Keeps the last dialog even after it is dismissed, along with the activity it was built on.
     */
    public WisRewardUserDialog dialog;

    public static RewardDialogHolder getInstance() {
        return INSTANCE;
    }

    /** Shows the reward with its time text over the given screen. */
    public void show(Activity activity, String time) {
        // A second call while the dialog is open is ignored, even if its time text differs.
        if (dialog != null && dialog.isShowing()) return;
        dialog = new WisRewardUserDialog(activity, R.style.dialog1, time);
        dialog.show();
    }
}

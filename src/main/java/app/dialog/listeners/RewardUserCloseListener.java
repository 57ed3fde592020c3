/*
 * Dismisses the reward user dialog when its close view is clicked, with no other effect.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisRewardUserDialog;

public class RewardUserCloseListener implements View.OnClickListener{

    public final WisRewardUserDialog dialog;

    public RewardUserCloseListener(WisRewardUserDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}

/*
 * Closes the bottom recommendation dialog on click and then calls clickAdd on the dialog's
 * listener, if one is set.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.WisReadBottomRecommendDialog;

public class BottomRecommendCloseListener implements View.OnClickListener{

    public final WisReadBottomRecommendDialog dialog;

    public BottomRecommendCloseListener(WisReadBottomRecommendDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The dialog is dismissed before the hook runs, so clickAdd runs with the dialog already
        // closed.
        this.dialog.dismiss();
        if(this.dialog.listener != null){
            this.dialog.listener.clickAdd();
        }
    }
}

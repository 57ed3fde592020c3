/*
 * Click handler for the save button of an AutoLockDialog. Through the callback's reading activity,
 * it asks the presenter to auto-subscribe the current book id with action "save", then closes the
 * dialog.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.activity.WisReadNovelActivity;

import app.core.mvp.ui.activity.ReaderMenuActionImpl;

public final class ReaderMenuSaveListener implements View.OnClickListener {
    public final AutoLockDialog dialog;

    public ReaderMenuSaveListener(AutoLockDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View view) {
        AutoLockDialog.Callback callback = this.dialog.callback;
        // With no callback the dialog is still dismissed. A callback must be a
        // ReaderMenuActionImpl, or the cast throws.
        if (callback != null) {
            WisReadNovelActivity activity = ((ReaderMenuActionImpl) callback).activity;
            activity.mPresenter.autoSubscribe("save", activity.bid);
        }
        this.dialog.dismiss();
    }
}

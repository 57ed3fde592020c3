/*
 * Holds the reader activity for the dialog's callback. It declares no methods of its own, so every
 * Callback method must have a default body.
 */
package app.core.mvp.ui.activity;

import com.torvadex.mvp.ui.activity.WisReadNovelActivity;

import app.dialog.listeners.AutoLockDialog;

/**
 * Ties the auto-unlock dialog to the reader it was opened from.
 */
public final class ReaderMenuActionImpl implements AutoLockDialog.Callback {
    public final WisReadNovelActivity activity;

    public ReaderMenuActionImpl(WisReadNovelActivity activity) {
        this.activity = activity;
    }
}

/*
 * Switches the app language to Spanish. Only when the dialog's flag marks English as current does
 * it store "es" under the "lanager" preference key, update the dialog's views and flag, and
 * restart the app. The dialog is dismissed either way, so clicking the language that is already
 * active just closes it.
 */
package app.dialog.listeners;

import android.content.Context;
import android.view.View;

import com.torvadex.mvp.ui.dialog.SwitchLanguageDialog;

import app.util.PrefsHelper;

public final class SpanishLanguageClickListener implements View.OnClickListener {
    public final SwitchLanguageDialog dialog;

    public final Context context;

    public SpanishLanguageClickListener(SwitchLanguageDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Only switch when English is the current language
        if (dialog.isEnglish) {
            PrefsHelper prefsHelper = PrefsHelper.getInstance();
            prefsHelper.editor.putString("lanager", "es");
            prefsHelper.editor.commit();
            dialog.updateLanguageViews(false);
            dialog.isEnglish = false;
            dialog.restartApp(context);
        }
        dialog.dismiss();
    }
}

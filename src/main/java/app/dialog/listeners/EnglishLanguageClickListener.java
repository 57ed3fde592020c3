/*
 * Switches the app language to English from the language dialog. If the dialog's flag says English
 * is not current, it stores "en" under the "lanager" preference key, updates the dialog's views
 * and flag, and restarts the app. The dialog is dismissed either way.
 */
package app.dialog.listeners;

import android.content.Context;
import android.view.View;

import com.torvadex.mvp.ui.dialog.SwitchLanguageDialog;

import app.util.PrefsHelper;

public final class EnglishLanguageClickListener implements View.OnClickListener {
    public final SwitchLanguageDialog dialog;

    public final Context context;

    public EnglishLanguageClickListener(SwitchLanguageDialog dialog, Context context) {
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public final void onClick(View v) {
        // Only switch when English is not the current language
        if (!dialog.isEnglish) {
            PrefsHelper prefsHelper = PrefsHelper.getInstance();
            prefsHelper.editor.putString("lanager", "en");
            prefsHelper.editor.commit();
            dialog.updateLanguageViews(true);
            dialog.isEnglish = true;
            dialog.restartApp(context);
        }
        dialog.dismiss();
    }
}

/*
 * Dismisses the language switch dialog when its close view is clicked, with nothing else done.
 */
package app.dialog.listeners;

import android.view.View;

import com.torvadex.mvp.ui.dialog.SwitchLanguageDialog;

public class SwitchLanguageCloseListener implements  View.OnClickListener {

    public final SwitchLanguageDialog dialog;

    public SwitchLanguageCloseListener(SwitchLanguageDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }


}

package app.dialog.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.torvadex.mvp.ui.dialog.WisUpdateTipDialog;

/**
 * The update prompt's update button: opens this app's page in the Play Store. The prompt stays, so
 * a forced update can't be skipped.
 */
public class OpenGooglePlayListener implements View.OnClickListener {
    public final WisUpdateTipDialog dialog;

    public OpenGooglePlayListener(WisUpdateTipDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Context context = dialog.getContext();
        // startActivity throws ActivityNotFoundException when no installed app handles market
        // links.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
        // NEW_TASK allows the launch even when the dialog's context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}

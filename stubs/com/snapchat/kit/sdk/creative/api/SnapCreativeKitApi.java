// Stand-in for Snap Kit (Creative Kit, not served here): only the members this app calls.
package com.snapchat.kit.sdk.creative.api;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.snapchat.kit.sdk.creative.models.SnapPhotoContent;

/**
 * Sends content to the Snapchat app; without it, opens Snapchat's store page. The photo is handed
 * over through the app's FileProvider (authority "<package>.fileprovider"), as Creative Kit
 * requires, with the app's Snap Kit client id (extra CLIENT_ID), by which Snapchat knows the app.
 */
public class SnapCreativeKitApi {
    public static final String SNAPCHAT_PACKAGE = "com.snapchat.android";

    private final Context context;
    private final String clientId;

    public SnapCreativeKitApi(Context context, String clientId) {
        this.context = context;
        this.clientId = clientId;
    }

    public void send(SnapPhotoContent content) {
        Uri photo = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", content.photo.file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, photo);
        intent.putExtra("CLIENT_ID", clientId);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(SNAPCHAT_PACKAGE);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + SNAPCHAT_PACKAGE));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

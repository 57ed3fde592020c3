/*
 * Every public method takes the top activity from ActivityStack at call time and launches the
 * target app or page from it. Image sharing has two steps: OkGo downloads the image into
 * cache/share, then the callback sends the file, by platform, either to an Instagram ACTION_SEND
 * intent or to a Snap Kit send. Failures are shown as toasts rather than thrown.
 */
package app.core.util.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.ShareDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.snapchat.kit.sdk.SnapCreative;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitApi;
import com.snapchat.kit.sdk.creative.media.SnapMediaFactory;
import com.snapchat.kit.sdk.creative.media.SnapPhotoFile;
import com.snapchat.kit.sdk.creative.models.SnapPhotoContent;
import com.torvadex.R;

import app.navigation.ActivityStack;
import app.util.ToastUtil;

import java.io.File;

/**
 * Shares a book from the screen on top: to Facebook through its share dialog, to Twitter through
 * its tweet page, and a book's cover image to Instagram or, through Snap Kit, to Snapchat.
 */
public class ShareManager {
    /**
     * Instagram's package name, used to pin the share intent to that app.
     */
    public static final String INSTAGRAM_PACKAGE = "com.instagram.android";

    /**
     * A lazy-holder singleton: INSTANCE is built on first access to Holder.
     */
    public static class Holder {
        public static final ShareManager INSTANCE = new ShareManager();
    }

    /** Facebook's share dialog (its app, else its web dialog) for the link, with the text as quote. */
    public void shareFacebook(String title, String content, String imgurl, String url) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        ShareLinkContent linkContent = new ShareLinkContent.Builder()
                .setContentUrl(Uri.parse(url))
                .setQuote(content)
                .build();
        ShareDialog.show(activity, linkContent);
    }

    /** Twitter's tweet page with the text and the link. */
    public void shareTwitter(String content, String imgurl, String url) {
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // appendQueryParameter percent-encodes the text and the link, so spaces and ampersands in
        // content survive.
        Uri tweet = Uri.parse("https://twitter.com/intent/tweet").buildUpon()
                .appendQueryParameter("text", content)
                .appendQueryParameter("url", url)
                .build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, tweet));
    }

    /**
     * Downloads the image into the cache, then hands it to Instagram ("ins") or to Snapchat
     * ("snap").
     */
    public void shareImage(String imgurl, final String platform) {
        final Activity activity = ActivityStack.getInstance().getTopActivity();
        // The name comes from the URL's hash, so sharing the same URL again writes to the same
        // cache file name.
        String name = "share_" + Integer.toHexString(imgurl.hashCode()) + ".png";
        // getUriForFile in shareToInstagram throws IllegalArgumentException unless the app's
        // FileProvider paths cover this directory.
        File dir = new File(activity.getCacheDir(), "share");
        OkGo.<File>get(imgurl).execute(new FileCallback(dir.getPath(), name) {
            @Override
            public void onSuccess(Response<File> response) {
                // Any platform other than "snap", including null or "ins", goes to Instagram.
                if ("snap".equals(platform)) {
                    shareToSnapchat(activity, response.body());
                } else {
                    shareToInstagram(activity, response.body());
                }
            }

            @Override
            public void onError(Response<File> response) {
                // A failed download only shows a toast; nothing is shared.
                ToastUtil.showStringResource(R.string.share_image_fail);
            }
        });
    }

    private void shareToInstagram(Activity activity, File image) {
        // The authority is the package name plus ".fileprovider". It must match the manifest's
        // provider, or this call throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", image);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Grants Instagram read access to the content URI, which it could not open otherwise.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(INSTAGRAM_PACKAGE);
        // resolveActivity returns null when Instagram is not installed. The toast then names the
        // app and the share stops.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            ToastUtil.showToast(activity.getString(R.string.share_app_missing, "Instagram"));
            return;
        }
        activity.startActivity(intent);
    }

    private void shareToSnapchat(Activity activity, File image) {
        SnapCreativeKitApi api = SnapCreative.getApi(activity);
        SnapMediaFactory mediaFactory = SnapCreative.getMediaFactory(activity);
        // Any failure while building or sending the photo is caught and shown as the app-missing
        // toast, whatever its cause.
        try {
            SnapPhotoFile photoFile = mediaFactory.getSnapPhotoFromFile(image);
            api.send(new SnapPhotoContent(photoFile));
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast(activity.getString(R.string.share_app_missing, "Snapchat"));
        }
    }
}

/*
 * Forwards share requests from web pages, unchanged, to the ShareManager singleton.
 */
package app.util.share;

import app.core.util.share.ShareManager;

/**
 * The web pages' share calls (JS shareToFB / shareToTT), done by ShareManager.
 */
public class ShareUtils {
    /**
     * Holder idiom: INSTANCE is built when Holder is first used.
     */
    public static class Holder {
        public static final ShareUtils INSTANCE = new ShareUtils();
    }

    public void shareFB(String title, String des, String img, String url) {
        ShareManager.Holder.INSTANCE.shareFacebook(title, des, img, url);
    }

    /**
     * Twitter takes no title; des is the text.
     */
    public void shareTwitter(String des, String img, String url) {
        ShareManager.Holder.INSTANCE.shareTwitter(des, img, url);
    }
}

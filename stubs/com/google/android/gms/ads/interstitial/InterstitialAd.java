// Stand-in for the Google Mobile Ads SDK, whose ad service can't be reached here; holds only the members this app calls.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/** An interstitial that shows nothing and answers only through its callbacks, on the main looper. */
public final class InterstitialAd {
    private volatile FullScreenContentCallback callback;
    private boolean shown;

    private InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest,
            InterstitialAdLoadCallback loadCallback) {
        Handler main = new Handler(Looper.getMainLooper());
        // Fails only on a missing id and loads for any other id, while the real SDK fetches the ad
        // and can fail.
        if (adUnitId == null || adUnitId.isEmpty()) {
            main.post(() -> loadCallback.onAdFailedToLoad(
                    new LoadAdError(1, "Invalid request: no ad unit id.", "com.google.android.gms.ads")));
        } else {
            main.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
        }
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Handler main = new Handler(Looper.getMainLooper());
        if (shown) {
            main.post(() -> {
                FullScreenContentCallback c = callback;
                if (c != null) c.onAdFailedToShowFullScreenContent(
                        new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            });
            return;
        }
        // Nothing appears: showed, impression and dismissed follow at once, without the user
        // closing anything as in the real SDK.
        shown = true;
        main.post(() -> { FullScreenContentCallback c = callback; if (c != null) c.onAdShowedFullScreenContent(); });
        main.post(() -> { FullScreenContentCallback c = callback; if (c != null) c.onAdImpression(); });
        main.post(() -> { FullScreenContentCallback c = callback; if (c != null) c.onAdDismissedFullScreenContent(); });
    }
}

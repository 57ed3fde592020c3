// Stand-in for the Google Mobile Ads SDK, whose ad service can't be reached here; holds only the members this app calls.
package com.google.android.gms.ads;

public final class AdSize {
    /**
     * This stub's BANNER has no width or height, unlike the SDK's 320 by 50 banner.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}

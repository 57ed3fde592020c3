// Stand-in for Snap Kit (Creative Kit, not served here): only the members this app calls.
package com.snapchat.kit.sdk;

import android.content.Context;

import com.snapchat.kit.sdk.creative.api.SnapCreativeKitApi;
import com.snapchat.kit.sdk.creative.media.SnapMediaFactory;

import app.creative.CreativeComponentImpl;

/**
 * Creative Kit's entry point: the API that sends content to Snapchat and its media factory, both
 * from Creative Kit's component (the app's CreativeComponentImpl) on Snap Kit's core component.
 */
public final class SnapCreative {
    private SnapCreative() {
    }

    public static SnapCreativeKitApi getApi(Context context) {
        return CreativeComponentImpl.create(SnapKit.getComponent(context)).getApi();
    }

    public static SnapMediaFactory getMediaFactory(Context context) {
        return CreativeComponentImpl.create(SnapKit.getComponent(context)).getMediaFactory();
    }
}

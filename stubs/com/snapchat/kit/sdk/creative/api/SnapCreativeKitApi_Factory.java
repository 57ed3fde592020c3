// Stand-in for Snap Kit (Creative Kit, not served here): only the members this app calls.
package com.snapchat.kit.sdk.creative.api;

import android.content.Context;

import com.snapchat.kit.sdk.core.metrics.MetricQueue;
import com.snapchat.kit.sdk.core.metrics.model.ServerEvent;

/** Creative Kit's generated factory for its API. */
public final class SnapCreativeKitApi_Factory {
    private SnapCreativeKitApi_Factory() {
    }

    public static SnapCreativeKitApi newSnapCreativeKitApi(Context context, String clientId, String redirectUrl,
                                                           Object config, MetricQueue<ServerEvent> analyticsQueue,
                                                           Object eventFactory) {
        // Only context and clientId are kept. Creative Kit's own API takes all six arguments.
        return new SnapCreativeKitApi(context, clientId);
    }
}

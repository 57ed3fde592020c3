// Stand-in for Snap Kit (Creative Kit, not served here): only the members this app calls.
package com.snapchat.kit.sdk;

import android.content.Context;

import com.snapchat.kit.sdk.core.metrics.MetricQueue;
import com.snapchat.kit.sdk.core.metrics.business.KitEventBaseFactory;
import com.snapchat.kit.sdk.core.metrics.model.OpMetric;
import com.snapchat.kit.sdk.core.metrics.model.ServerEvent;

/** What Snap Kit's core hands to its kits: the app's context, its Snap Kit client and queues. */
public interface SnapKitComponent {
    Context context();

    String clientId();

    String redirectUrl();

    MetricQueue<ServerEvent> analyticsEventQueue();

    MetricQueue<OpMetric> operationalMetricsQueue();

    KitEventBaseFactory kitEventBaseFactory();
}

// Stand-in for Snap Kit (Creative Kit, not served here): only the members this app calls.
package com.snapchat.kit.sdk;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.snapchat.kit.sdk.core.metrics.MetricQueue;
import com.snapchat.kit.sdk.core.metrics.business.KitEventBaseFactory;
import com.snapchat.kit.sdk.core.metrics.model.OpMetric;
import com.snapchat.kit.sdk.core.metrics.model.ServerEvent;

/**
 * Snap Kit's core: its component, with the client id and redirect URL from the app's manifest
 * (meta-data com.snapchat.kit.sdk.clientId and .redirectUrl; null when absent). Its metric queues
 * report nowhere, as there is no Snap Kit server here.
 */
public final class SnapKit {
    private SnapKit() {
    }

    public static SnapKitComponent getComponent(Context context) {
        Context app = context.getApplicationContext();
        Bundle meta;
        try {
            meta = app.getPackageManager().getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Bundle manifest = meta == null ? new Bundle() : meta;
        return new SnapKitComponent() {
            @Override
            public Context context() {
                return app;
            }

            @Override
            public String clientId() {
                return manifest.getString("com.snapchat.kit.sdk.clientId");
            }

            @Override
            public String redirectUrl() {
                return manifest.getString("com.snapchat.kit.sdk.redirectUrl");
            }

            @Override
            public MetricQueue<ServerEvent> analyticsEventQueue() {
                // Metrics pushed to either queue here are dropped. Snap Kit's own queues send them
                // to Snap.
                return metric -> { };
            }

            @Override
            public MetricQueue<OpMetric> operationalMetricsQueue() {
                return metric -> { };
            }

            @Override
            public KitEventBaseFactory kitEventBaseFactory() {
                return new KitEventBaseFactory();
            }
        };
    }
}

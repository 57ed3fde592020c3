/*
 * A holder whose queue is fixed at construction and exposed as a final field. Nothing is checked,
 * so a null is stored as given.
 */
package app.creative.metrics;

import com.snapchat.kit.sdk.core.metrics.MetricQueue;
import com.snapchat.kit.sdk.core.metrics.model.OpMetric;

/**
 * Creative Kit's settings as its API and media factory get them: where they report their
 * operational metrics.
 */
public class CreativeKitConfig {
    public final MetricQueue<OpMetric> operationalMetricsQueue;

    public CreativeKitConfig(MetricQueue<OpMetric> operationalMetricsQueue) {
        this.operationalMetricsQueue = operationalMetricsQueue;
    }
}

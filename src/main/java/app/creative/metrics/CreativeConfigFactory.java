/*
 * A Provider that builds a new CreativeKitConfig on every get and pulls the metric queue from the
 * wrapped provider each time. Whether the queue is shared therefore depends on how that provider
 * scopes it.
 */
package app.creative.metrics;

import com.snapchat.kit.sdk.core.metrics.MetricQueue;
import com.snapchat.kit.sdk.core.metrics.model.OpMetric;

import javax.inject.Provider;

/**
 * Builds Creative Kit's settings from the operational metrics queue the provider gives.
 */
public final class CreativeConfigFactory implements Provider<CreativeKitConfig> {
    public final Provider<MetricQueue<OpMetric>> metricQueueProvider;

    public CreativeConfigFactory(Provider<MetricQueue<OpMetric>> metricQueueProvider) {
        this.metricQueueProvider = metricQueueProvider;
    }

    @Override
    public CreativeKitConfig get() {
        return new CreativeKitConfig(metricQueueProvider.get());
    }
}

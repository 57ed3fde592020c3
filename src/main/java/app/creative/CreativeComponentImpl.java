/*
 * Assembles Creative Kit services from a core SnapKitComponent. create stores the component in a
 * builder, and the private constructor wires an operational-metrics provider into a config
 * factory. That factory is wrapped by Dagger's DoubleCheck, so one CreativeKitConfig is made
 * lazily on first use and then shared. getApi and getMediaFactory both read that shared config.
 * getApi also pulls the context, client id, redirect URL, analytics queue and event base factory
 * from the component on every call, and throws NullPointerException if any of them is null.
 */
package app.creative;

import android.content.Context;

import app.creative.metrics.CreativeConfigFactory;
import app.creative.metrics.CreativeKitConfig;
import app.creative.metrics.KitEventFactoryAdapter;

import com.snapchat.kit.sdk.SnapKitComponent;
import com.snapchat.kit.sdk.core.metrics.MetricQueue;
import com.snapchat.kit.sdk.core.metrics.business.KitEventBaseFactory;
import com.snapchat.kit.sdk.core.metrics.model.OpMetric;
import com.snapchat.kit.sdk.core.metrics.model.ServerEvent;
import com.snapchat.kit.sdk.creative.CreativeComponent;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitApi;
import com.snapchat.kit.sdk.creative.api.SnapCreativeKitApi_Factory;
import com.snapchat.kit.sdk.creative.media.SnapMediaFactory;
import com.snapchat.kit.sdk.creative.media.SnapMediaFactory_Factory;

import dagger.internal.DoubleCheck;

import java.util.Objects;

import javax.inject.Provider;

public final class CreativeComponentImpl implements CreativeComponent {
    public SnapKitComponent component;
    public Provider<MetricQueue<OpMetric>> metricQueueProvider;
    public Provider<CreativeKitConfig> configProvider;

    private CreativeComponentImpl(CreativeComponentBuilder builder) {
        this.component = builder.component;
        this.metricQueueProvider = new OperationalMetricsQueueProvider(component);
        // The factory is handed the provider, not a queue, so the operational queue lookup and its
        // null check run in OperationalMetricsQueueProvider.get rather than here.
        Provider configFactory = new CreativeConfigFactory(metricQueueProvider);
        // wrap the factory unless it is already wrapped
        this.configProvider = !(configFactory instanceof DoubleCheck) ? DoubleCheck.provider(configFactory) : configFactory;
    }

    /** The component on Snap Kit's core component; Snap Kit's entry points (SnapCreative) build it so. */
    public static CreativeComponentImpl create(SnapKitComponent component) {
        // The component is not null-checked here; a null one only fails later, when getApi or the
        // metrics provider calls into it.
        CreativeComponentBuilder builder = new CreativeComponentBuilder();
        builder.component = component;
        return new CreativeComponentImpl(builder);
    }

    @Override
    public SnapCreativeKitApi getApi() {
        Context context = component.context();
        Objects.requireNonNull(context, "Cannot return null from a non-@Nullable component method");
        String clientId = component.clientId();
        Objects.requireNonNull(clientId, "Cannot return null from a non-@Nullable component method");
        String redirectUrl = component.redirectUrl();
        Objects.requireNonNull(redirectUrl, "Cannot return null from a non-@Nullable component method");
        // Not null-checked; this is the same cached instance that getMediaFactory receives.
        CreativeKitConfig config = configProvider.get();
        MetricQueue<ServerEvent> metricQueue = component.analyticsEventQueue();
        Objects.requireNonNull(metricQueue, "Cannot return null from a non-@Nullable component method");
        KitEventBaseFactory kitEventBaseFactory = component.kitEventBaseFactory();
        Objects.requireNonNull(kitEventBaseFactory, "Cannot return null from a non-@Nullable component method");

        // The core event base factory is passed wrapped in KitEventFactoryAdapter rather than
        // directly.
        return SnapCreativeKitApi_Factory.newSnapCreativeKitApi(
            context,
            clientId,
            redirectUrl,
            config,
            metricQueue,
            new KitEventFactoryAdapter(kitEventBaseFactory));
    }

    @Override
    public SnapMediaFactory getMediaFactory() {
        return SnapMediaFactory_Factory.newSnapMediaFactory(configProvider.get());
    }

    public static final class CreativeComponentBuilder {
        public SnapKitComponent component;

        /**
         * Private, so create is the only way a builder, and hence a component, is made.
         */
        private CreativeComponentBuilder() {
        }
    }

    public static class OperationalMetricsQueueProvider implements Provider<MetricQueue<OpMetric>> {
        public final SnapKitComponent component;

        public OperationalMetricsQueueProvider(SnapKitComponent component) {
            this.component = component;
        }

        @Override
        public MetricQueue<OpMetric> get() {
            // Nothing is cached here; every call asks the component again and throws
            // NullPointerException if it returns null.
            MetricQueue<OpMetric> metricQueue =
                    component.operationalMetricsQueue();
            Objects.requireNonNull(
                    metricQueue, "Cannot return null from a non-@Nullable component method");
            return metricQueue;
        }
    }
}

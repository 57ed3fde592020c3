/*
 * Holds the KitEventBaseFactory passed in as a final public field; the class adds no behaviour of
 * its own.
 */
package app.creative.metrics;

import com.snapchat.kit.sdk.core.metrics.business.KitEventBaseFactory;

/**
 * Creative Kit's analytics events, built on the core's common event part.
 */
public final class KitEventFactoryAdapter {
    public final KitEventBaseFactory kitEventBaseFactory;

    public KitEventFactoryAdapter(KitEventBaseFactory kitEventBaseFactory) {
        this.kitEventBaseFactory = kitEventBaseFactory;
    }
}

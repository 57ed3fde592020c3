/*
 * Only activityComponent is carried; it is a public field the caller assigns after construction
 * and is null until then.
 */
package app.core.di.component;

import app.di.component.ActivityComponent;

/**
 * Carries the app component to the pay screens, which build their presenter from it.
 */
public final class PayComponentBuilder {

    public ActivityComponent activityComponent;

    /** The module argument is always null and is not kept. */
    public PayComponentBuilder(Void module) {
    }
}

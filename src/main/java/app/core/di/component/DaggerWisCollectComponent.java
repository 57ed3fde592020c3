/*
 * Only passes the ActivityComponent along; there is no inject method. The Builder has no setter,
 * so activityComponent must be assigned through its public field before build, where Dagger's
 * Preconditions rejects a null.
 */
package app.core.di.component;

import app.di.component.ActivityComponent;

import dagger.internal.Preconditions;

/**
 * The library screen's component. It only carries the app's activity component, from which the
 * screen builds its presenter.
 */
public final class DaggerWisCollectComponent {
    public ActivityComponent activityComponent;

    private DaggerWisCollectComponent(Builder builder) {
        this.activityComponent = builder.activityComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public ActivityComponent activityComponent;

        private Builder() {
        }

        public DaggerWisCollectComponent build() {
            Preconditions.checkBuilderRequirement(activityComponent, ActivityComponent.class);
            return new DaggerWisCollectComponent(this);
        }
    }
}

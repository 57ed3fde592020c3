/*
 * Builds a SubComponent on top of an ActivityComponent. A caller gets a Builder from builder(),
 * assigns its public component field, then calls build.
 */
package app.di.component;

import dagger.internal.Preconditions;

public final class DaggerSubComponent implements SubComponent {
  public final ActivityComponent component;

  private DaggerSubComponent(ActivityComponent componentParam) {
    this.component = componentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public ActivityComponent component;

    private Builder() {
    }

    public SubComponent build() {
      // Throws IllegalStateException if component was never assigned, so the field must be set
      // before build.
      Preconditions.checkBuilderRequirement(component, ActivityComponent.class);
      return new DaggerSubComponent(component);
    }
  }
}

/*
 * The Builder requires an ActivityComponent, and inject gives WisDetailActivity's generated
 * injector a provider that creates a new DetailPresenter on each call.
 */
package app.core.di.component;

import com.torvadex.mvp.ui.activity.WisDetailActivity;
import com.torvadex.mvp.ui.activity.WisDetailActivity_MembersInjector;

import app.book.presenter.DetailPresenter;
import app.di.component.ActivityComponent;

import java.util.Objects;

/**
 * The book detail page's component on top of the application's ActivityComponent: it builds the
 * page's DetailPresenter from the component's two API clients and context and injects it.
 */
public final class DaggerWisDetailComponent {
  private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";

  public final ActivityComponent activityComponent;

  private DaggerWisDetailComponent(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(WisDetailActivity activity) {
    // The getters are read when the provider runs, so a null from any of them throws
    // NullPointerException with the NON_NULL message at that point.
    WisDetailActivity_MembersInjector.create(() -> new DetailPresenter(
        Objects.requireNonNull(activityComponent.getApi(), NON_NULL),
        Objects.requireNonNull(activityComponent.getStringConverterApi(), NON_NULL),
        Objects.requireNonNull(activityComponent.getContext(), NON_NULL))).injectMembers(activity);
  }

  public static final class Builder {
    public ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Objects.requireNonNull(activityComponent);
      return this;
    }

    public DaggerWisDetailComponent build() {
      // Without activityComponent set, build throws NullPointerException naming ActivityComponent.
      Objects.requireNonNull(activityComponent, ActivityComponent.class.getCanonicalName() + " must be set");
      return new DaggerWisDetailComponent(activityComponent);
    }
  }
}

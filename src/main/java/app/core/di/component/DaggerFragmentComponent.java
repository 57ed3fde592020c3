/*
 * The Builder requires an ActivityComponent, and inject gives WisReviewsFragment's generated
 * injector a provider that creates a new CommentPresenter on each call.
 */
package app.core.di.component;

import com.torvadex.mvp.ui.fragment.WisReviewsFragment;
import com.torvadex.mvp.ui.fragment.WisReviewsFragment_MembersInjector;

import app.book.presenter.CommentPresenter;
import app.di.component.ActivityComponent;

import java.util.Objects;

/**
 * The review list's component on top of the application's ActivityComponent: it builds the list's
 * CommentPresenter from the component's two API clients and context and injects it.
 */
public final class DaggerFragmentComponent {
  private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";

  public final ActivityComponent activityComponent;

  private DaggerFragmentComponent(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(WisReviewsFragment fragment) {
    // The getters are read when the provider runs, so a null from any of them throws
    // NullPointerException with the NON_NULL message at that point.
    WisReviewsFragment_MembersInjector.create(() -> new CommentPresenter(
        Objects.requireNonNull(activityComponent.getApi(), NON_NULL),
        Objects.requireNonNull(activityComponent.getStringConverterApi(), NON_NULL),
        Objects.requireNonNull(activityComponent.getContext(), NON_NULL))).injectMembers(fragment);
  }

  public static final class Builder {
    public ActivityComponent activityComponent;

    private Builder() {
    }

    public Builder activityComponent(ActivityComponent activityComponent) {
      this.activityComponent = Objects.requireNonNull(activityComponent);
      return this;
    }

    public DaggerFragmentComponent build() {
      // Without activityComponent set, build throws NullPointerException naming ActivityComponent.
      Objects.requireNonNull(activityComponent, ActivityComponent.class.getCanonicalName() + " must be set");
      return new DaggerFragmentComponent(activityComponent);
    }
  }
}

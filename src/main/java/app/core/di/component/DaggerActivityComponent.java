/*
 * The Builder takes the required ActivityComponent, and build checks that it was set. Each inject
 * overload hands the target's generated MembersInjector a provider lambda. On every call, that
 * provider creates a new presenter and reads the API clients and context from activityComponent at
 * that moment, not when inject was called.
 */
package app.core.di.component;

import com.torvadex.mvp.ui.activity.WisDetailActivity;
import com.torvadex.mvp.ui.activity.WisDetailActivity_MembersInjector;
import com.torvadex.mvp.ui.fragment.WisGenResFragment;
import com.torvadex.mvp.ui.fragment.WisGenResFragment_MembersInjector;
import com.torvadex.mvp.ui.fragment.WisReviewsFragment;
import com.torvadex.mvp.ui.fragment.WisReviewsFragment_MembersInjector;

import app.book.presenter.CommentPresenter;
import app.book.presenter.DetailPresenter;
import app.book.presenter.GenresContentPresenter;
import app.di.component.ActivityComponent;

import java.util.Objects;

/**
 * A screen's component on top of the application's ActivityComponent: it builds a screen's
 * presenter from the component's two API clients and context and injects it.
 */
public final class DaggerActivityComponent {
  /**
   * Used when one of ActivityComponent's getters returns null: requireNonNull then throws
   * NullPointerException with this text, so no presenter receives a null argument.
   */
  private static final String NON_NULL = "Cannot return null from a non-@Nullable component method";

  public final ActivityComponent activityComponent;

  private DaggerActivityComponent(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  public void inject(WisGenResFragment fragment) {
    // All three presenters take the same arguments in the same order: the API client, the
    // string-converter client, then the context.
    WisGenResFragment_MembersInjector.create(() -> new GenresContentPresenter(
        Objects.requireNonNull(activityComponent.getApi(), NON_NULL),
        Objects.requireNonNull(activityComponent.getStringConverterApi(), NON_NULL),
        Objects.requireNonNull(activityComponent.getContext(), NON_NULL))).injectMembers(fragment);
  }

  public void inject(WisReviewsFragment fragment) {
    WisReviewsFragment_MembersInjector.create(() -> new CommentPresenter(
        Objects.requireNonNull(activityComponent.getApi(), NON_NULL),
        Objects.requireNonNull(activityComponent.getStringConverterApi(), NON_NULL),
        Objects.requireNonNull(activityComponent.getContext(), NON_NULL))).injectMembers(fragment);
  }

  public void inject(WisDetailActivity activity) {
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
      // A null argument fails here, at the setter call, rather than later in build.
      this.activityComponent = Objects.requireNonNull(activityComponent);
      return this;
    }

    public DaggerActivityComponent build() {
      // build fails with a message naming ActivityComponent when the field is unset. Because the
      // field is public, a direct assignment also satisfies this check.
      Objects.requireNonNull(activityComponent, ActivityComponent.class.getCanonicalName() + " must be set");
      return new DaggerActivityComponent(activityComponent);
    }
  }
}

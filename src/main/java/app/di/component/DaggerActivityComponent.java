/*
 * A hand-written component. Each getter calls the module providers on demand and wraps every
 * result in Objects.requireNonNull, so a null from any provider fails fast with NON_NULL as its
 * message. Nothing is cached here, so each call goes back to the modules.
 */
package app.di.component;

import android.content.Context;

import app.di.module.AppToolModule;
import app.di.module.ApplicationModule;
import app.network.api.ApiClient;

import java.util.Objects;

/**
 * The application-wide component: the Context from ApplicationModule and the ApiClients from
 * AppToolModule, built the way DaggerAppComponent builds them.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * The message of the NullPointerException thrown when a provider returns null.
   */
  private static final String NON_NULL = "Cannot return null from a non-@Nullable @Provides method";

  public final ApplicationModule applicationModule;

  public final AppToolModule appToolModule;

  /**
   * Both modules must be non-null, because the getters dereference them without a check.
   */
  public DaggerActivityComponent(ApplicationModule applicationModuleParam,
      AppToolModule appToolModuleParam, Object unused) {
    this.applicationModule = applicationModuleParam;
    this.appToolModule = appToolModuleParam;
  }

  public static final class Builder {
    public ApplicationModule applicationModule;

    public AppToolModule appToolModule;

    public Builder(Object unused) {
    }
  }

  @Override
  public Context getContext() {
    return Objects.requireNonNull(applicationModule.provideContext(), NON_NULL);
  }

  @Override
  public ApiClient getApi() {
    // The OkHttp client and the Gson converter are requested afresh for this call and checked
    // before they reach provideApi.
    return Objects.requireNonNull(appToolModule.provideApi(
        Objects.requireNonNull(appToolModule.provideOkHttpClient(), NON_NULL),
        Objects.requireNonNull(appToolModule.provideGsonConverter(), NON_NULL)), NON_NULL);
  }

  @Override
  public ApiClient getStringConverterApi() {
    // Follows the same path as getApi, with the string converter in place of the Gson one.
    return Objects.requireNonNull(appToolModule.provideStringConverterApi(
        Objects.requireNonNull(appToolModule.provideOkHttpClient(), NON_NULL),
        Objects.requireNonNull(appToolModule.provideStringConverter(), NON_NULL)), NON_NULL);
  }
}

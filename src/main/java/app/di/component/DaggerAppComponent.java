/*
 * Implements ActivityComponent by calling the module provider methods directly instead of caching
 * anything itself. Each getter wraps every provider result in Objects.requireNonNull, so a null
 * from a provider becomes a NullPointerException with the shown message.
 */
package app.di.component;

import android.content.Context;

import app.di.module.ContextModule;
import app.di.module.NetworkModule;
import app.network.api.ApiClient;

import java.util.Objects;

public final class DaggerAppComponent implements ActivityComponent {

  public final NetworkModule networkModule;

  public final ContextModule contextModule;

  /**
   * The modules are stored without checks, so a null module fails only at the first getter call.
   */
  private DaggerAppComponent(ContextModule contextModuleParam,
      NetworkModule networkModuleParam) {
    this.contextModule = contextModuleParam;
    this.networkModule = networkModuleParam;
  }

  public static final class Builder {
    public ContextModule contextModule;

    public NetworkModule networkModule;

    private Builder() {
    }
  }

  /**
   * Each call builds a new OkHttpClient and string converter before calling
   * provideStringConverterApi. Once ApiClient.altInstance is set, these new objects are dropped
   * and the cached client is returned.
   */
  @Override
  public ApiClient getStringConverterApi() {
    return Objects.requireNonNull(networkModule.provideStringConverterApi(
        Objects.requireNonNull(networkModule.provideOkHttpClient(),
            "Cannot return null from a non-@Nullable @Provides method"),
        Objects.requireNonNull(networkModule.provideStringConverter(),
            "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same pattern as getStringConverterApi, but it uses the Gson converter and the cache in
   * ApiClient.instance.
   */
  @Override
  public ApiClient getApi() {
    return Objects.requireNonNull(networkModule.provideApi(
        Objects.requireNonNull(networkModule.provideOkHttpClient(),
            "Cannot return null from a non-@Nullable @Provides method"),
        Objects.requireNonNull(networkModule.provideGsonConverter(),
            "Cannot return null from a non-@Nullable @Provides method")),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the Context given to ContextModule's constructor, and throws if that was null.
   */
  @Override
  public Context getContext() {
    return Objects.requireNonNull(contextModule.provideContext(),
                "Cannot return null from a non-@Nullable @Provides method");
  }
}

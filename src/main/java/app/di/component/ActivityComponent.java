package app.di.component;

import android.content.Context;

import app.di.module.ContextModule;
import app.di.module.NetworkModule;
import app.network.api.ApiClient;

import dagger.Component;

import javax.inject.Named;

/**
 * Two ApiClient bindings are told apart by qualifier: a Gson converter or a string converter.
 */
@Component(modules = {ContextModule.class, NetworkModule.class})
public interface ActivityComponent {
  Context getContext();

  @Named("api-0")
  ApiClient getApi();

  @Named("api-stringconver")
  ApiClient getStringConverterApi();

  // The screens ask for the same two clients under other names: the first of each pair is the
  // Gson client ("api-0"), the second the string-converter client.
  default ApiClient apiClient() { return getApi(); }
  default ApiClient otherApiClient() { return getStringConverterApi(); }
  default ApiClient remoteRepository() { return getApi(); }
  default ApiClient localRepository() { return getStringConverterApi(); }
  default ApiClient apiRepository() { return getApi(); }
  default ApiClient dataRepository() { return getStringConverterApi(); }
  default ApiClient remoteClient() { return getApi(); }
  default ApiClient localClient() { return getStringConverterApi(); }
  default ApiClient getRemoteDataManager() { return getApi(); }
  default ApiClient getLocalDataManager() { return getStringConverterApi(); }
}

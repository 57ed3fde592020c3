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
}

/*
 * Dagger module that returns whatever Context it was constructed with; the public field can be
 * reassigned later.
 */
package app.di.module;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public class ContextModule {

  public Context context;

  public ContextModule(Context context) {
    this.context = context;
  }

  @Provides
  public Context provideContext() {
    return this.context;
  }
}

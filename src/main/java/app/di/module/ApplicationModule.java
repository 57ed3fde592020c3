/*
 * Binds through its ContextModule parent, which receives the application instance at construction.
 */
package app.di.module;

import com.torvadex.application.BaseApplication;

import dagger.Module;

/**
 * Provides the application as the components' Context.
 */
@Module
public class ApplicationModule extends ContextModule {
    public ApplicationModule(BaseApplication application) {
        super(application);
    }
}

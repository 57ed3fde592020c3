package app.di.module;

import dagger.Module;

/**
 * Provides the app's network tools: the OkHttp client, the converters and the two ApiClients.
 */
@Module
public class AppToolModule extends NetworkModule {
}

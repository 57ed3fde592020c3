package com.torvadex.genres;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the stand-in server's classes from the run's own class loader, so that a test
 * sets and reads the state of the server that answers (the sandbox would load its own copy).
 */
public class GenresTestRunner extends RobolectricTestRunner {
    public GenresTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .build();
    }
}

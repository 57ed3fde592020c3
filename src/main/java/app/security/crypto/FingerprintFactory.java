/*
 * Dagger factory that turns the context from its provider into a Fingerprint.
 */
package app.security.crypto;

import android.content.Context;

import com.snapchat.kit.sdk.core.security.Fingerprint;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates a {@link Fingerprint} for the provided context.
 */
public final class FingerprintFactory implements Factory<Fingerprint> {
    public final Provider<Context> contextProvider;

    public FingerprintFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Fingerprint get() {
        // Nothing is cached here: each get fetches the context again and constructs a new
        // Fingerprint.
        return new Fingerprint(contextProvider.get());
    }

}

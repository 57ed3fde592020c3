// Stand-in for Snap Kit (Creative Kit, not served here): only the members this app calls.
package com.snapchat.kit.sdk.creative.media;

/** Creative Kit's generated factory for its media factory. */
public final class SnapMediaFactory_Factory {
    private SnapMediaFactory_Factory() {
    }

    public static SnapMediaFactory newSnapMediaFactory(Object config) {
        // config is ignored here, unlike in Creative Kit.
        return new SnapMediaFactory();
    }
}

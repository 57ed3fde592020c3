// Stand-in for Snap Kit (Creative Kit, not served here): only the members this app calls.
package com.snapchat.kit.sdk.core.metrics.business;

/** Builds the common part of a kit's analytics events. */
public class KitEventBaseFactory {
}

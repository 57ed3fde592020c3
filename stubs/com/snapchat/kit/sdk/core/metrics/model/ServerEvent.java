// Stand-in for Snap Kit (Creative Kit, not served here): only the members this app calls.
package com.snapchat.kit.sdk.core.metrics.model;

/** One metric record Snap Kit reports. */
public class ServerEvent {
}

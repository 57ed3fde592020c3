// Stand-in for Snap Kit (Creative Kit, not served here): only the members this app calls.
package com.snapchat.kit.sdk.core.metrics;

/** A queue of metrics Snap Kit reports. */
public interface MetricQueue<T> {
    void push(T metric);
}

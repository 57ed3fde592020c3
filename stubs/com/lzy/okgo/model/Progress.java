// Stand-in for the OkGo HTTP library (not served here): only the members this app calls, on top of OkHttp.
package com.lzy.okgo.model;

/** Download progress as reported to FileCallback.downloadProgress. */
public class Progress {
    /** Bytes written so far. */
    public long currentSize;
    /** Content length, or -1 when the server did not send one. */
    public long totalSize = -1;
    /** currentSize / totalSize, 0 when the total is unknown. */
    public float fraction;
    /** Bytes per second over the last reporting interval. */
    public long speed;

    public Progress copy() {
        Progress p = new Progress();
        p.currentSize = currentSize;
        p.totalSize = totalSize;
        p.fraction = fraction;
        p.speed = speed;
        return p;
    }

    @Override
    public String toString() {
        return "Progress{currentSize=" + currentSize + ", totalSize=" + totalSize
                + ", fraction=" + fraction + ", speed=" + speed + "}";
    }
}

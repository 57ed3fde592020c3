/*
 * Runnable that indexes a CacheSizeTracker's directory on the tracker's background thread. It
 * records each file's last-modified time in fileTimes, then sets the byte and file totals.
 */
package app.util;

import java.io.File;
import java.util.Objects;

public class CacheIndexLoader implements Runnable {
    public final CacheManager2.CacheSizeTracker tracker;

    public CacheIndexLoader(CacheManager2.CacheSizeTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        int size = 0;
        int count = 0;
        File[] cachedFiles = tracker.directory.listFiles();
        // listFiles returns null when the directory is missing or unreadable, and then the totals
        // are left untouched.
        if (cachedFiles != null) {
            for (File cachedFile : cachedFiles) {
                Objects.requireNonNull(tracker);
                // Lengths are summed in an int, so a total past Integer.MAX_VALUE bytes wraps
                // before it is stored.
                size += (int) cachedFile.length();
                count++;
                tracker.fileTimes.put(cachedFile, cachedFile.lastModified());
            }
            // set() replaces the totals, including anything trackFile added while the scan was
            // running.
            tracker.cacheSize.set(size);
            tracker.fileCount.set(count);
        }
    }
}

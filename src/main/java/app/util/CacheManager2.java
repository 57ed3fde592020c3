/*
 * File-backed string cache that writes each value to a file in one directory, named by its key's
 * hash. getWithLimits and its wrappers keep one manager per absolute directory path and process
 * id. The constructor makes the directory and a CacheSizeTracker, whose background
 * CacheIndexLoader counts the files already present. putString writes a value, then trackFile
 * evicts the least recently touched files until the count and size limits fit. getString touches
 * the entry, reads it, and deletes it if its optional expiry header has run out. All of them share
 * the tracker's fileTimes map and its atomic totals.
 */
package app.util;

import android.Manifest;
import android.content.Context;

import com.torvadex.base.Constant;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class CacheManager2 {

    /**
     * Filled lazily by getOfflineDir, under the app's private files directory.
     */
    public static File offlineDirectory = null;

    /**
     * Makes the same directory choice as getDefault: Constant.PATH_DATA when both storage
     * permissions are granted, otherwise "ACache" inside the app cache directory.
     */
    public static File getDefaultDir( Context context){
        boolean hasStoragePermission = PermissionUtils.hasStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File rootDir = hasStoragePermission ? new File(Constant.PATH_DATA) : new File(context.getCacheDir(), "ACache");
        return rootDir;
    }

    public static File getOfflineDir() {
        if (offlineDirectory == null) {
            offlineDirectory = new File(ResourceUtils.getContext().getFilesDir(), "offline");
        }
        return offlineDirectory;
    }


    /**
     * Stored values may start with a header: a 13-digit save time, '-', the lifetime in seconds and a space.
     */
    public static class CacheValidity {

        private CacheValidity() {
        }

        /**
         * Values without a valid header never expire. Example "0000000001000-60 abc": the date
         * field is 0000000001000 and the lifetime is "60", so it expires at 1000 + 60*1000 = 61000
         * ms, which has long passed, giving true. A non-numeric field makes Long.valueOf throw
         * NumberFormatException.
         */
        public static boolean isExpired(String cacheValidity) {
            byte[] validityBytes = cacheValidity.getBytes();

            String parts[] = null;
            if (hasExpiryHeader(validityBytes)) {
                byte[] date = copyRange(validityBytes, 0, 13);
                int pos;

                // hasExpiryHeader has already proven that a space exists past index 14, so pos
                // ends on that space and the lifetime is bytes 14 up to it.
                for (pos = 0; pos < validityBytes.length && validityBytes[pos] != ' '; pos++) {}
                byte[] offset = copyRange(validityBytes, 13 + 1, pos);
                parts = new String[]{new String(date), new String(offset)};
            }

            // parts is only ever null or two long, so this is the no-header case.
            if (parts == null || 2 != parts.length) {
                return false;
            }

            while (parts[0].startsWith("0")) {
                parts[0] = parts[0].substring(1, parts[0].length());
            }

            long date = Long.valueOf(parts[0]);
            long offset = Long.valueOf(parts[1]);
            long now = System.currentTimeMillis();

            if (now > date + offset * 1000L) {
                return true;
            }

            return false;
        }

        /**
         * Copies bytes[start, end) into a new array and leaves zero padding where the source is
         * shorter. For example, (b, 14, 16) gives 2 bytes. It throws when end is before start.
         */
        public static byte[] copyRange(byte[] bytes, int start, int end) {
            int size = end - start;

            if (size < 0) {
                throw new IllegalArgumentException(start + " > " + end);
            }

            byte[] output = new byte[size];
            System.arraycopy(bytes, start, output, 0, Math.min(bytes.length - start, size));
            return output;
        }

        public static boolean hasExpiryHeader(byte[] bytes) {
            boolean hasValidity = false;

            // A header needs more than 15 bytes, a '-' at index 13 and a space after index 14, so
            // the lifetime has at least one byte. "0000000001000- abc" fails because its space
            // sits at 14.
            if (null != bytes && bytes.length > 15 && '-' == bytes[13]) {
                int pos;

                for (pos = 0; pos < bytes.length; pos++) {
                    if (bytes[pos] == ' ') {
                        break;
                    }
                }

                hasValidity = pos < bytes.length && pos > 13 + 1;
            }

            return hasValidity;
        }
    }


    /**
     * Holds the in-memory index and the totals for one cache directory. fileTimes maps each
     * tracked file to its last touch time in milliseconds and decides eviction order.
     */
    public static class CacheSizeTracker {
        public final Map<File, Long> fileTimes = Collections.synchronizedMap(new HashMap<File, Long>());
        public File directory;
        public final AtomicLong cacheSize;
        public final AtomicInteger fileCount;
        public final long maxSize;
        public final int maxCount;

        /**
         * The index loader runs on a new thread, so the totals read zero until its scan finishes.
         */
        private CacheSizeTracker(File directory, long maxSize, int maxCount) {
            this.directory = directory;
            this.maxSize = maxSize;
            this.maxCount = maxCount;
            this.cacheSize = new AtomicLong();
            this.fileCount = new AtomicInteger();
            new Thread(new CacheIndexLoader(this)).start();
        }

        /**
         * Makes room before adding the file's own size. Example: maxCount 3 with fileCount 3
         * evicts one file, so the count goes to 2 and then back to 3. With maxSize 50000000,
         * cacheSize 49990000 and a 20000-byte file, older files are evicted until the sum fits or
         * the index is empty.
         */
        public static void trackFile(CacheSizeTracker tracker, File file) {
            // evictOldest returns 0 once the index is empty, yet the count still drops, so this
            // loop always ends.
            while (tracker.fileCount.get() + 1 > tracker.maxCount) {
                long size = tracker.evictOldest();
                tracker.cacheSize.addAndGet(-size);

                tracker.fileCount.addAndGet(-1);
            }
            tracker.fileCount.addAndGet(1);

            long size = file.length();
            while (tracker.cacheSize.get() + size > tracker.maxSize && !tracker.fileTimes.isEmpty()) {
                long freedSize = tracker.evictOldest();
                tracker.cacheSize.addAndGet(-freedSize);
            }

            tracker.cacheSize.addAndGet(size);

            // Stamping both the file and the index makes this file the newest, so it is the last
            // to be evicted.
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            tracker.fileTimes.put(file, now);
        }

        /**
         * Marks the key's entry as most recently used. It adds an index entry even when no file
         * exists.
         */
        public final File touchFile(String key) {
            File file = fileFor(key);
            Long now = System.currentTimeMillis();
            file.setLastModified(now);
            fileTimes.put(file, now);
            return file;
        }

        /**
         * The file name is the decimal String.hashCode, so keys with equal hashes such as "Aa" and
         * "BB" (both 2112) share one file.
         */
        public final File fileFor(String key) {
            return new File(directory, String.valueOf(key.hashCode()));
        }

        /**
         * Removes the entry with the smallest touch time and returns that file's length, read
         * before deleting. The index entry is dropped only when the delete succeeds.
         */
        public final long evictOldest() {
            if (fileTimes.isEmpty()) {
                return 0;
            }

            Set<Map.Entry<File, Long>> entries = fileTimes.entrySet();
            File smallestFile = null;
            Long smallest = null;
            // Iterating a synchronizedMap needs a manual lock on the map, or concurrent puts could
            // break the scan.
            synchronized (fileTimes) {
                for (Map.Entry<File, Long> entry : entries) {
                    if (smallestFile == null) {
                        smallestFile = entry.getKey();
                        smallest = entry.getValue();
                    } else {
                        Long modified = entry.getValue();
                        if (modified < smallest) {
                            smallestFile = entry.getKey();
                            smallest = modified;
                        }
                    }
                }
            }

            long fileSize = smallestFile.length();
            if (smallestFile.delete()) {
                fileTimes.remove(smallestFile);
            }
            return fileSize;
        }
    }

    /**
     * Keyed by absolute path plus "_" and the process id, so each directory gets one manager per
     * process.
     */
    public static Map<String, CacheManager2> cacheInstances = new HashMap<String, CacheManager2>();
    public static CacheManager2 getDefault(Context context) {
        boolean hasStoragePermission = PermissionUtils.hasStoragePermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File cacheDir = hasStoragePermission ? new File(Constant.PATH_DATA) : new File(context.getCacheDir(), "ACache");
        // About 50 MB, with Integer.MAX_VALUE leaving the file count effectively unlimited.
        return getWithLimits(cacheDir, 50000000L, Integer.MAX_VALUE);
    }

    /**
     * Returns a cache that stores files in the specified directory with default limits.
     *
     */
    public static CacheManager2 getForDir(File cacheDir) {
        return getWithLimits(cacheDir, 50000000L, Integer.MAX_VALUE);
    }

    public static CacheManager2 getWithLimits(File cacheDir, long maxSize, int maxCount) {

        CacheManager2 manager = cacheInstances.get(cacheDir.getAbsoluteFile() + "_" + android.os.Process.myPid());
        if (manager == null) {
            // If the directory cannot be created, this returns null and caches nothing, so the
            // next call tries again.
            try {
                manager = new CacheManager2(cacheDir, maxSize, maxCount);
                cacheInstances.put(cacheDir.getAbsolutePath() + "_" + android.os.Process.myPid(), manager);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return manager;
    }

    public CacheSizeTracker tracker;

    public CacheManager2(File cacheDir, long maxSize, int maxCount) throws RuntimeException {
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new RuntimeException("can't make dirs in " + cacheDir.getAbsolutePath());
        }

        tracker = new CacheSizeTracker(cacheDir, maxSize, maxCount);
    }

    /**
     * Returns null for a missing, expired or unreadable entry. Lines are joined without
     * separators, so line breaks in a stored value are lost.
     */
    public String getString(String key) {
        File file = tracker.fileFor(key);
        if (!file.exists()) {
            return null;
        }
        // The entry is touched before it is read, so even an entry found expired below is first
        // refreshed.
        tracker.touchFile(key);
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));

            String readLine;
            StringBuilder builder = new StringBuilder();

            while ((readLine = reader.readLine()) != null) {
                builder.append(readLine);
            }
            String validityString = builder.toString();

            if (!CacheValidity.isExpired(validityString)) {
                if (validityString != null && CacheValidity.hasExpiryHeader(validityString.getBytes())) {
                    // Strips everything up to the first space, which is the expiry header.
                    int pos = validityString.indexOf(' ');
                    validityString = validityString.substring(pos + 1, validityString.length());
                }

                return validityString;
            } else {
                // Invalid.
                long length = file.length();
                // The totals are reduced only when the file was deleted and was also present in
                // the index, which keeps them matched to the index.
                if (file.delete() && tracker.fileTimes.remove(file) != null) {
                    tracker.cacheSize.addAndGet(-length);
                    tracker.fileCount.addAndGet(-1);
                }
                return null;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * Writes the value as given; no expiry header is added here, so such entries only expire if
     * the value itself begins with one.
     */
    public void putString(String key, String value) {
        File file = tracker.fileFor(key);
        // The old length is subtracted before overwriting so that trackFile can add back the new
        // length without counting it twice.
        if (tracker.fileTimes.remove(file) != null) {
            tracker.cacheSize.addAndGet(-file.length());
            tracker.fileCount.addAndGet(-1);
        }
        BufferedWriter bw = null;
        try {
            bw = new BufferedWriter(new FileWriter(file), 1024);
            bw.write(value);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bw != null) {
                try {
                    bw.flush();
                    bw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs in finally, so the file is indexed and limits are enforced even when the write
            // failed.
            CacheSizeTracker.trackFile(tracker, file);
        }
        String logLine = tracker.touchFile(key) + "--->";
    }
}

/*
 * Finds the app's storage directory, falling back to internal storage, and deletes file trees
 * depth-first.
 */
package app.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * File helpers: the app's external storage path and recursive deletion.
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * The app's own directory on external storage (Android/data/&lt;package&gt;/files) when it is
     * mounted, else its internal files directory.
     */
    public static String getExternalPath(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // This can be null even when storage reports it is mounted, so that case also falls
            // back to internal storage.
            File dir = context.getExternalFilesDir(null);
            if (dir != null) {
                return dir.getAbsolutePath();
            }
        }
        return context.getFilesDir().getAbsolutePath();
    }

    /**
     * Deletes a file, or a directory with everything in it. A null or absent file is left alone.
     *
     * @throws IOException when something could not be deleted
     */
    public static void deleteFile(File file) throws IOException {
        if (file == null || !file.exists()) {
            return;
        }
        // Children are deleted first, because a directory must be empty before it can be deleted.
        if (file.isDirectory()) {
            // listFiles gives null on an I/O error; the directory's own delete below then reports
            // the failure.
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        // A failed delete throws only if the file is still there, so a file removed meanwhile
        // counts as deleted; the first failure stops the rest of the walk.
        if (!file.delete() && file.exists()) {
            throw new IOException("cannot delete " + file.getAbsolutePath());
        }
    }
}

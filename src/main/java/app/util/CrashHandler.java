/*
 * Crash logger that writeCrash drives: it formats the stack trace, the stored version fields, the
 * device and the thread name into a new file named by the time of the crash. uncaughtException
 * writes that file first and then hands the same exception to defaultHandler. crashDir, the
 * version fields and defaultHandler are public and must be filled in before a crash for the log
 * and the hand-off to work.
 */
package app.util;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes each uncaught exception, with the app version and device, to a file in crashDir, then
 * passes it on to the handler that was installed before this one.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    public static volatile CrashHandler instance;

    public final Context context;
    public boolean initialized;
    /**
     * Must be set before a crash; a null path makes writeCrash throw, and uncaughtException
     * catches and logs that.
     */
    public String crashDir;
    public String versionName;
    public int versionCode;
    public Thread.UncaughtExceptionHandler defaultHandler;

    public CrashHandler(Context context) {
        this.context = context;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // Any failure while writing, including a missing crashDir, is caught so the previous
        // handler still runs.
        try {
            writeCrash(thread, throwable);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Without a saved previous handler, the exception is not passed on after it is logged.
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, throwable);
        }
    }

    /** The crash file, named by the time of the crash. */
    public File writeCrash(Thread thread, Throwable throwable) throws Exception {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        // Milliseconds are part of the name, so two crashes in the same second get separate files;
        // a repeat in the same millisecond overwrites the first.
        String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS", Locale.US).format(new Date());
        File dir = new File(crashDir);
        // Creates the directory and any missing parents; this fails only when the directory is
        // absent and cannot be made.
        if (!dir.exists() && !dir.mkdirs()) throw new IllegalStateException("can't make " + crashDir);
        File file = new File(dir, "crash-" + time + ".log");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("time: " + time + "\n");
            // Both fields are written as they were set; if never set, they print as null and 0.
            writer.write("version: " + versionName + " (" + versionCode + ")\n");
            writer.write("device: " + Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE + "\n");
            writer.write("thread: " + thread.getName() + "\n\n");
            writer.write(trace.toString());
        }
        return file;
    }
}

/*
 * Carries job events from worker threads to the main thread: senders post messages to the one
 * shared handler, and it calls the listener stored in each message.
 */
package app.util.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Main-thread handler that passes a job's state to the DownloadListener carried in Message.obj.
 * what: START (100), PROGRESS (101, arg1 = percent), FINISH (102, arg1 = 1 on success).
 */
public class DownloadHandler {

    public static final int START = 100;
    public static final int PROGRESS = 101;
    public static final int FINISH = 102;

    /**
     * Bound to the main looper, so every listener callback runs on the UI thread, whichever thread
     * sent the message.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Messages that carry no listener are dropped.
            if (!(msg.obj instanceof DownloadListener)) {
                return;
            }
            DownloadListener listener = (DownloadListener) msg.obj;
            switch (msg.what) {
                case START:
                    listener.onStart();
                    break;
                case PROGRESS:
                    listener.onProgress(msg.arg1);
                    break;
                case FINISH:
                    // Any arg1 other than 1 reports failure.
                    listener.onFinish(msg.arg1 == 1);
                    break;
                default:
                    break;
            }
        }
    };

    private DownloadHandler() {
    }
}

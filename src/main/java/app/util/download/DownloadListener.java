/*
 * Callbacks that a job's caller implements, one for each DownloadHandler message kind, all invoked
 * on the main thread.
 */
package app.util.download;

/**
 * Progress of an unpacking job, reported on the main thread through DownloadHandler.
 */
public interface DownloadListener {

    void onStart();

    /** percent is 0..100. */
    void onProgress(int percent);

    /** success is false when the job failed or was cancelled. */
    void onFinish(boolean success);
}

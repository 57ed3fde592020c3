/*
 * Polls a zip4j ProgressMonitor on each Timer tick and turns its state into DownloadHandler
 * messages for one listener, finishing itself once the job stops being busy.
 */
package app.util.download;

import net.lingala.zip4j.progress.ProgressMonitor;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task that watches a zip4j job run in its own thread: while the monitor is busy it reports
 * the percentage; once the monitor is ready again it cancels its timer and reports the result.
 */
public class ProgressPoller extends TimerTask {

    private final ProgressMonitor monitor;
    private final DownloadListener listener;
    private final Timer timer;

    public ProgressPoller(ProgressMonitor monitor, DownloadListener listener, Timer timer) {
        this.monitor = monitor;
        this.listener = listener;
        this.timer = timer;
    }

    @Override
    public void run() {
        if (monitor.getState() == ProgressMonitor.STATE_BUSY) {
            // arg1 carries the value of getPercentDone; arg2 is unused.
            DownloadHandler.handler.obtainMessage(DownloadHandler.PROGRESS, monitor.getPercentDone(), 0, listener)
                    .sendToTarget();
            return;
        }
        // Cancelling the timer from inside its own task lets this run complete but stops later
        // ticks, so only one FINISH is posted.
        timer.cancel();
        // Any result but RESULT_SUCCESS, such as an error or a cancellation, is sent as failure
        // with arg1 set to 0.
        boolean success = monitor.getResult() == ProgressMonitor.RESULT_SUCCESS;
        DownloadHandler.handler.obtainMessage(DownloadHandler.FINISH, success ? 1 : 0, 0, listener)
                .sendToTarget();
    }
}

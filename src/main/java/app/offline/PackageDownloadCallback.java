/*
 * Receives the downloaded package archive from OkGo's file callback and unpacks it into the
 * offline directory under the version name. zip4j extracts on its own thread. A Timer polls its
 * ProgressMonitor through ProgressPoller every 300 ms and reports to the DownloadListener. When
 * extraction finishes successfully, the listener runs FullPackSaver on the I/O scheduler and
 * delivers the result to SaveResultConsumer on the main thread.
 */
package app.offline;

import android.os.Handler;
import android.os.Message;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.torvadex.mvp.model.beans.WisFullPkgBean;

import app.util.CacheManager2;
import app.util.FileUtils;
import app.util.download.DownloadHandler;
import app.util.download.DownloadListener;
import app.util.download.ProgressPoller;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.progress.ProgressMonitor;
import net.lingala.zip4j.util.Zip4jUtil;

import java.io.File;
import java.util.Objects;
import java.util.Timer;

/**
 * The file is written to destFileDir/destFileName by FileCallback. manager, version and bean are
 * kept only to hand over to FullPackSaver after extraction.
 */
public class PackageDownloadCallback extends FileCallback {

    public final OfflineManager manager;
    public final WisFullPkgBean bean;
    public final String version;

    public PackageDownloadCallback(OfflineManager manager, String destFileDir, String destFileName, String version, WisFullPkgBean bean) {
        super(destFileDir, destFileName);
        this.manager = manager;
        this.version = version;
        this.bean = bean;
    }

    @Override
    public void onStart(Request<File, ? extends Request> request) {

    }

    @Override
    public void downloadProgress(Progress progress) {
        System.out.println(progress);
    }

    @Override
    public void onError(Response<File> response) {
        // Removes a partial archive after a failed download. A failure while deleting, including a
        // missing body, is swallowed.
        try {
           FileUtils.deleteFile(response.body());
        } catch (Exception ex) {
        }
    }

    @Override
    public void onSuccess(Response<File> data) {
        String zipPath = data.body().getPath();
        // The target folder is named after the version, which is the same folder toOfflineUrl
        // opens once this version is stored.
        String targetPath = CacheManager2.getOfflineDir().getAbsolutePath() + "/" + version ;
        DownloadListener listener = new DownloadListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int persent) {
            }

            // Only a successful extraction leads to saving. onFinish(false), which the error paths
            // below call, does nothing.
            @Override
            public void onFinish(boolean flag) {
                if(flag){
                    OfflineManager manager1 = manager;
                    String version1 = version;
                    WisFullPkgBean bean1 = bean;
                    OfflineManager currentInstance = OfflineManager.instance;
                    Objects.requireNonNull(manager1);
                    Observable.create(new FullPackSaver(manager1, version1, bean1))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SaveResultConsumer(manager1));
                }
            }
        };
        Handler handler = DownloadHandler.handler;

        if (Zip4jUtil.isStringNotNullAndNotEmpty(zipPath) && Zip4jUtil.isStringNotNullAndNotEmpty(targetPath)) {
            try {
                File targetFile = new File(targetPath);
                if (!targetFile.exists()) {
                    targetFile.mkdirs();
                }

                ZipFile downloader = new ZipFile(zipPath);
                if(downloader.isValidZipFile() && Zip4jUtil.isStringNotNullAndNotEmpty("")) {
                    downloader.setFileNameCharset("");
                }

                // With run-in-thread on, extractAll returns at once. Completion is therefore
                // learned only through the progress monitor polled below, not from this call.
                downloader.setRunInThread(true);
                downloader.extractAll(targetPath);

                // Message code 100 carries the listener to DownloadHandler's handler. That handler
                // is not shown, so what code 100 triggers is not stated here.
                Message start = DownloadHandler.handler.obtainMessage(100, listener);
                start.sendToTarget();
                ProgressMonitor progress = downloader.getProgressMonitor();

                // poll the extraction progress every 300 ms
                Timer timer = new Timer();
                // The poller receives the monitor, the listener and the timer itself. The first
                // check runs immediately, then every 300 ms.
                timer.schedule(new ProgressPoller(progress,listener, timer),0L,300L);
            } catch (Exception e) {
                listener.onFinish(false);
                String message = e.getMessage();
            }

        }else {
            listener.onFinish(false);
        }


    }
}

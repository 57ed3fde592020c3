// Stand-in for the OkGo HTTP library (not served here): only the members this app calls, on top of OkHttp.
package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.lzy.okgo.utils.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

/**
 * Saves a response body to destFileDir/destFileName. Used with Request.execute(FileCallback);
 * all callbacks run on the main thread. A partly written file is deleted on failure.
 */
@SuppressWarnings("rawtypes")
public abstract class FileCallback implements Converter<File> {
    private static final long PROGRESS_INTERVAL_MS = 300;

    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void onStart(Request<File, ? extends Request> request) {
    }

    public void downloadProgress(Progress progress) {
    }

    public abstract void onSuccess(Response<File> response);

    /** response.body() is null; response.getException() is the cause. */
    public void onError(Response<File> response) {
    }

    public void onFinish() {
    }

    /** Writes the body to the file, reporting progress at most every 300 ms and once at the end. */
    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        ResponseBody body = response.body();
        if (body == null) throw new IOException("response has no body");
        // A null destFileDir or destFileName throws here. OkGo's FileCallback instead falls back
        // to a default download folder and to a file name taken from the response or URL.
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("cannot create " + dir);
        File file = new File(dir, destFileName);
        Progress progress = new Progress();
        progress.totalSize = body.contentLength();
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            long lastTime = System.currentTimeMillis();
            long lastSize = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                progress.currentSize += n;
                long now = System.currentTimeMillis();
                if (now - lastTime >= PROGRESS_INTERVAL_MS) {
                    progress.speed = (progress.currentSize - lastSize) * 1000 / (now - lastTime);
                    lastTime = now;
                    lastSize = progress.currentSize;
                    report(progress);
                }
            }
            out.flush();
        } catch (Throwable t) {
            file.delete();
            throw t;
        }
        report(progress);
        return file;
    }

    private void report(Progress progress) {
        progress.fraction = progress.totalSize > 0 ? (float) progress.currentSize / progress.totalSize : 0f;
        final Progress snapshot = progress.copy();
        HttpUtils.runOnUiThread(() -> downloadProgress(snapshot));
    }
}

/*
 * Compares the server's latest offline version with the stored one and starts
 * OfflineManager.checkForUpdate when an update is due. The reply body must be a plain integer
 * string.
 */
package app.offline;

import com.lzy.okgo.model.Response;

import app.net.callback.ResponseCallback;
import app.util.PrefsHelper;

import io.reactivex.disposables.Disposable;

public class VersionCheckCallback implements ResponseCallback<String> {

    public final OfflineManager manager;

    public VersionCheckCallback(OfflineManager manager) {
        this.manager = manager;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onSuccess(Response<String> data) {

        try {
            String version = PrefsHelper.getInstance().prefs.getString("offline_version", "0");
            // An update starts only when the server version is both greater than the stored one
            // (default "0") and greater than 6. For example, stored 7 and server 9 starts it,
            // while stored 0 and server 5 does not. A non-numeric version, stored or returned,
            // throws NumberFormatException, which is only printed.
            if (Integer.parseInt(version) < Integer.parseInt(data.body())) {
                if (6 < Integer.parseInt(data.body())) {
                    this.manager.checkForUpdate();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

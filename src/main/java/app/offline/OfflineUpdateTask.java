/*
 * Each run of this timer task asks the version-number endpoint for the latest offline version,
 * with signed parameters. VersionCheckCallback handles the reply and decides whether to start the
 * full update chain.
 */
package app.offline;

import android.util.Log;

import app.net.callback.HttpRequests;

import com.torvadex.base.Constant;
import com.torvadex.net.offline.OfflineService;

import java.util.Objects;
import java.util.TimerTask;

public class OfflineUpdateTask extends TimerTask {

    public OfflineUpdateTask(OfflineService offlineService) {

    }


    @Override
    public void run() {
        Log.e("", "");
        OfflineManager manager = OfflineManager.getInstance();
        Objects.requireNonNull(manager);
        HttpRequests.subscribeInBackground(
                HttpRequests.getRequest(Constant.versionNum, String.class, manager.buildSignedParams()),
                new VersionCheckCallback(manager));
    }
}

/*
 * Feeds the push token into FirebaseTokenFetcher the way the Play services task listener receives
 * it, as an already completed Task of InstanceIdResult. It checks that the token becomes
 * BaseApplication.clientId and that the server State then holds a device under
 * BaseApplication.uuid. That device must have the same client id, push platform "6" and the
 * running build's model.
 */
package com.torvadex.home;

import static com.torvadex.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.os.Build;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.iid.InstanceIdResult;
import com.torvadex.application.BaseApplication;
import com.torvadex.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import com.torvadex.ServerStateRunner;
import org.robolectric.RuntimeEnvironment;

import app.startup.FirebaseTokenFetcher;
import server.State;

/** A2: the push token arrives the way the Firebase host hands it in, and the device is bound with it. */
@RunWith(ServerStateRunner.class)
public class PushTokenTest {
    @Test
    public void thePushTokenBindsTheDevice() throws Exception {
        // No runner setUp is declared here, so the server state is reset inline before the token
        // arrives.
        State.get().reset();
        // A hand-built result with fixed id and token values, so the binding can be matched
        // exactly.
        InstanceIdResult result = new InstanceIdResult() {
            @Override
            public String getId() {
                return "iid-1";
            }

            @Override
            public String getToken() {
                return "fcm-token-1";
            }
        };
        // Tasks.forResult gives a successful, completed task, so onComplete takes its success path
        // synchronously.
        new FirebaseTokenFetcher((MyApplication) RuntimeEnvironment.getApplication()).onComplete(Tasks.forResult(result));

        assertEquals("fcm-token-1", BaseApplication.clientId);
        // The binding request is asynchronous, so this waits for the server to record the device.
        waitFor("the device binding", () -> State.get().device(BaseApplication.uuid) != null);
        State.Device device = State.get().device(BaseApplication.uuid);
        assertEquals("fcm-token-1", device.clientId);
        assertEquals("6", device.pushPlatform);
        assertEquals(Build.MODEL, device.deviceModel);
    }
}

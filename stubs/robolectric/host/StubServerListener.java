/*
 * Starts the stand-in server (stubs/server) before the first test, the way a device would find the
 * app's backend already running.
 */
package host;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import server.StubServer;

public class StubServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        StubServer.start();
    }
}

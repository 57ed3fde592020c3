// Part of the stand-in server that replaces the app's backend, which can't be had here.
// Serves every path the app calls, on every host, from 127.0.0.1 over http (port 80) and https
// (port 443). Names resolve here through the hosts file beside this class (-Djdk.net.hosts.file).
//
// System properties:
//   stub.http.port, stub.https.port      ports (default 80 / 443; 0 = any free port)
//   stub.keystore, stub.keystore.password PKCS12 key store for https; https is skipped when unset
//   stub.server.data                      data directory (default stubs/server/data)
//   stub.openScreenEnabled=false          openscreen answers status 0 until State says otherwise
//   stub.server.log=true                  one line per request on stdout
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import static server.Reply.obj;

public final class StubServer {
    private static final Routes ROUTES = new Routes();
    private static HttpServer http;
    private static HttpsServer https;
    private static ExecutorService pool;

    private StubServer() {
    }

    /** Starts the servers once; later calls do nothing while they run. */
    public static synchronized void start() {
        if (http != null) return;
        try {
            Data.get();
            pool = Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
            http = HttpServer.create(new InetSocketAddress(loopback, port("stub.http.port", 80)), 50);
            http.createContext("/", ex -> handle(ex, "http"));
            http.setExecutor(pool);
            http.start();
            String keystore = System.getProperty("stub.keystore");
            if (keystore != null && !keystore.isEmpty()) {
                https = HttpsServer.create(new InetSocketAddress(loopback, port("stub.https.port", 443)), 50);
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore, System.getProperty("stub.keystore.password", ""))));
                https.createContext("/", ex -> handle(ex, "https"));
                https.setExecutor(pool);
                https.start();
            }
        } catch (IOException | GeneralSecurityException e) {
            stop();
            throw new IllegalStateException("stub server failed to start", e);
        }
    }

    public static synchronized void stop() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (pool != null) pool.shutdownNow();
        http = null;
        https = null;
        pool = null;
    }

    public static synchronized boolean isRunning() {
        return http != null;
    }

    /** The bound http port, or -1 when stopped. */
    public static synchronized int httpPort() {
        return http == null ? -1 : http.getAddress().getPort();
    }

    /** The bound https port, or -1 when https is not running. */
    public static synchronized int httpsPort() {
        return https == null ? -1 : https.getAddress().getPort();
    }

    public static State state() {
        return State.get();
    }

    /** Runs the server as its own process until it is killed. */
    public static void main(String[] args) throws InterruptedException {
        start();
        Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
        System.out.println("stub server: http on " + httpPort() + (httpsPort() < 0 ? ", no https" : ", https on " + httpsPort()));
        new CountDownLatch(1).await();
    }

    private static int port(String property, int fallback) {
        String v = System.getProperty(property);
        return v == null || v.isEmpty() ? fallback : Integer.parseInt(v.trim());
    }

    /**
     * TLS on Conscrypt when it is there: once Robolectric puts Conscrypt first among the providers,
     * the JDK's own TLS engine can no longer serve in this JVM.
     */
    private static SSLContext sslContext(String keystore, String password) throws IOException, GeneralSecurityException {
        char[] pw = password.toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(keystore))) {
            ks.load(in, pw);
        }
        Provider conscrypt = conscrypt();
        KeyManagerFactory kmf = conscrypt != null
                ? KeyManagerFactory.getInstance("PKIX", conscrypt)
                : KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = conscrypt != null ? SSLContext.getInstance("TLS", conscrypt) : SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private static Provider conscrypt() {
        Provider p = Security.getProvider("Conscrypt");
        if (p != null) return p;
        try {
            return (Provider) Class.forName("org.conscrypt.Conscrypt").getMethod("newProvider").invoke(null);
        } catch (ReflectiveOperationException | LinkageError e) {
            return null;
        }
    }

    private static void handle(HttpExchange ex, String scheme) throws IOException {
        Reply reply;
        String path = ex.getRequestURI().getPath();
        try {
            Request req = Request.from(ex, ex instanceof HttpsExchange ? "https" : scheme);
            path = req.path;
            reply = ROUTES.dispatch(req);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, obj("status", 0, "message", "server error: " + e));
        }
        if (Boolean.getBoolean("stub.server.log")) {
            System.out.println("stub server: " + ex.getRequestMethod() + " " + scheme + " "
                    + ex.getRequestHeaders().getFirst("Host") + "/" + path + " -> " + reply.code);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        reply.headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        reply.cookies.forEach(c -> ex.getResponseHeaders().add("Set-Cookie", c));
        boolean noBody = "HEAD".equals(ex.getRequestMethod()) || reply.body.length == 0;
        ex.sendResponseHeaders(reply.code, noBody ? -1 : reply.body.length);
        if (!noBody) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        }
        ex.close();
    }
}

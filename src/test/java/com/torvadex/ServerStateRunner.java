/*
 * A JUnit runner that changes two things about Robolectric's sandbox. Every class in the server
 * package, found by listing the directory that holds server/State.class, is left out of
 * instrumentation. The runner's own loader then supplies those classes, so the tests and the app
 * share one server state. Before each test it empties the event bus's channels map, which it
 * reaches by reflection through the sandbox's copy of the bus.
 */
package com.torvadex;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Sandbox;

/**
 * Robolectric, with the stand-in server's classes taken from the test run's own class loader, so a
 * test reads the state of the server that is answering (a sandbox would load a copy of its own).
 */
public class ServerStateRunner extends RobolectricTestRunner {
    static {
        // The server hands out no offline web bundle unless a test gives it one: the bundle a
        // test's app starts to fetch would else still arrive while the next test runs.
        if (System.getProperty("stub.server.web") == null) System.setProperty("stub.server.web", "target/no-web-bundle");
    }

    public ServerStateRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        // Starts from Robolectric's default configuration and only adds exclusions.
        InstrumentationConfiguration.Builder builder = new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method));
        // class by class: sandboxes are shared by configurations that name the same classes
        for (String name : serverClasses()) builder.doNotAcquireClass(name);
        return builder.build();
    }

    /**
     * Each test starts with an event bus that no screen of an earlier test still listens on, as a
     * new process would (the sandbox, and so the bus, is shared by the test classes).
     */
    @Override
    protected void beforeTest(Sandbox sandbox, FrameworkMethod method, Method bootstrappedMethod) throws Throwable {
        super.beforeTest(sandbox, method, bootstrappedMethod);
        // The bus must be the sandbox's class; the runner's own loader would give a separate class
        // whose static INSTANCE the app never uses.
        Class<?> bus = sandbox.bootstrappedClass(Class.forName("app.event.EventBus"));
        Field channels = bus.getDeclaredField("channels");
        channels.setAccessible(true);
        ((Map<?, ?>) channels.get(bus.getField("INSTANCE").get(null))).clear();
    }

    private static List<String> serverClasses() {
        List<String> names = new ArrayList<>();
        try {
            URL state = ServerStateRunner.class.getClassLoader().getResource("server/State.class");
            // Works when the test classes sit in a directory; a URI inside a jar makes new File
            // throw, and that is reported as an IllegalStateException.
            File[] files = new File(state.toURI()).getParentFile().listFiles();
            for (File f : files) {
                // server/Foo.class becomes server.Foo; 6 is the length of ".class".
                if (f.getName().endsWith(".class")) names.add("server." + f.getName().substring(0, f.getName().length() - 6));
            }
        } catch (Exception e) {
            throw new IllegalStateException("the stand-in server's classes", e);
        }
        // Sorted so the list, and the configuration built from it, is the same on every run,
        // whatever order the file system returns.
        Collections.sort(names);
        return names;
    }
}

/*
 * Stand-in for a host part that Robolectric lacks: on a device, dalvik.system.DexFile lists the
 * classes of the app's dex files (ARouter scans them for its generated route tables). On the JVM
 * the app's code is a class directory or jar; this shadow lists the classes there.
 */
package host;

import dalvik.system.DexFile;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = DexFile.class, isInAndroidSdk = false)
public class ShadowDexFile {

    @Implementation
    protected void __constructor__(String fileName) {
    }

    @Implementation
    protected static DexFile loadDex(String sourcePathName, String outputPathName, int flags) throws IOException {
        return new DexFile(sourcePathName);
    }

    /** The names of the classes in the code root that holds the app's R class. */
    @Implementation
    protected Enumeration<String> entries() throws IOException {
        // Every DexFile lists these same classes, whatever file it was made for.
        String rClass = RuntimeEnvironment.getApplication().getPackageName().replace('.', '/') + "/R.class";
        URL url = ShadowDexFile.class.getClassLoader().getResource(rClass);
        List<String> names = new ArrayList<>();
        if (url == null) return Collections.enumeration(names);
        if ("jar".equals(url.getProtocol())) {
            try (JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile()) {
                jar.stream().forEach(e -> addClass(names, e.getName()));
            }
        } else {
            Path file = Paths.get(new File(url.getPath()).getPath());
            Path root = file;
            for (int i = rClass.split("/").length; i > 0; i--) root = root.getParent();
            Path base = root;
            try (Stream<Path> s = Files.walk(base)) {
                s.forEach(p -> addClass(names, base.relativize(p).toString().replace(File.separatorChar, '/')));
            }
        }
        return Collections.enumeration(names);
    }

    private static void addClass(List<String> names, String entry) {
        if (entry.endsWith(".class")) {
            names.add(entry.substring(0, entry.length() - ".class".length()).replace('/', '.'));
        }
    }

    @Implementation
    protected void close() {
    }
}

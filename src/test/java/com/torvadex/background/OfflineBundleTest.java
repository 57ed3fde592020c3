/*
 * Robolectric tests, run against the in-process server, of the offline web bundle. A cached copy
 * in a numbered folder is used only while its files match the MD5 sums listed in downloadDao;
 * otherwise the app falls back to the built-in asset bundle and fetches a fresh one. Each test
 * writes a two-file bundle (index.html and js/app.js) for the server to hand out and listens for
 * RefreshOfflineWeb, which the app posts when it switches bundles. Constant.FILE_DATA holds the
 * URL in use, and it and CacheManager2.offlineDirectory are reset before and after each test.
 */
package com.torvadex.background;

import static com.torvadex.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.torvadex.base.Constant;
import com.torvadex.mvp.model.entity.FileList;
import com.torvadex.net.offline.OfflineService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import com.torvadex.ServerStateRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import app.event.EventBus;
import app.offline.OfflineManager;
import app.offline.OfflineUpdateTask;
import app.sync.AppDataStore;
import app.util.CacheManager2;
import app.util.Md5Util;
import app.util.PrefsHelper;
import server.State;

/** A6: the offline web bundle, checked when the app comes to the front and by OfflineService. */
@RunWith(ServerStateRunner.class)
public class OfflineBundleTest {
    /**
     * Ends with # so routes are appended after it, as in BUILT_IN + "/home".
     */
    private static final String BUILT_IN = "file:///android_asset/web/index.html#";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The web bundle the server hands out. */
    private Path bundle;
    /**
     * Collects RefreshOfflineWeb posts, and its size counts how many times the app switched
     * bundles.
     */
    private final List<Object> refreshed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        State.get().reset();
        CacheManager2.offlineDirectory = null;
        // Both tables are emptied so no file list or setting left by an earlier test makes a cache
        // look valid.
        AppDataStore.getInstance().downloadDao.deleteAll();
        AppDataStore.getInstance().settingDao.deleteAll();
        OfflineManager.getInstance().refreshList.clear();
        Constant.FILE_DATA = BUILT_IN;
        bundle = tmp.newFolder("web").toPath();
        write(bundle.resolve("index.html"), "<html><body><a href=\"#/home\">Home</a><script src=\"js/app.js\"></script></body></html>");
        write(bundle.resolve("js/app.js"), "var version = 1;");
        // The server hands out whatever this folder holds, so later writes to it change what it
        // offers.
        State.get().setWebBundleDir(bundle);
        EventBus.$().getLiveData("RefreshOfflineWeb").observeForever(refreshed::add);
        refreshed.clear(); // the value an earlier test posted
    }

    @After
    public void tearDown() {
        Constant.FILE_DATA = BUILT_IN;
        CacheManager2.offlineDirectory = null;
        State.get().setWebBundleDir(null);
    }

    @Test
    public void aValidCacheIsUsed() throws Exception {
        // Folder 7 gets exact copies whose MD5 sums are registered, and the stored version names
        // 7, so every check passes.
        File v7 = cache("7");
        for (String name : new String[] {"index.html", "js/app.js"}) {
            copy(bundle.resolve(name), v7.toPath().resolve(name));
            register(name, md5(bundle.resolve(name)));
        }
        PrefsHelper.getInstance().putString("offline_version", "7");

        Robolectric.buildActivity(Activity.class).setup();

        waitFor("the cached bundle is used", () -> offlineUrl("7").equals(Constant.FILE_DATA));
        // Zero version hits shows the valid cache is used without asking the server.
        assertEquals(0, State.get().hits("Offlineajax/version"));
    }

    @Test
    public void aCorruptedFileFallsBackToTheBuiltInBundleAndUpdates() throws Exception {
        File v7 = cache("7");
        // The disk content now differs from the sum registered from the bundle's index.html, so
        // the check fails.
        write(v7.toPath().resolve("index.html"), "<html>changed on disk</html>");
        register("index.html", md5(bundle.resolve("index.html")));
        PrefsHelper.getInstance().putString("offline_version", "7");
        // The app starts out pointing at the bad cache, so falling back to BUILT_IN is a real
        // change.
        Constant.FILE_DATA = offlineUrl("7");
        // the server has no bundle at first: the app stays on the built-in one
        State.get().setWebBundleDir(tmp.getRoot().toPath().resolve("none"));

        ActivityController<Activity> page = Robolectric.buildActivity(Activity.class).setup();
        // The check happens once, and with no bundle on the server FILE_DATA stays on the built-in
        // URL.
        waitFor("the version check", () -> State.get().hits("Offlineajax/version") == 1);
        assertEquals(BUILT_IN, Constant.FILE_DATA);

        // back in front once the server has its bundle: the app fetches it and switches to it
        State.get().setWebBundleDir(bundle);
        // Stopping the page and setting up another brings the app back to the front, which
        // triggers a second check.
        page.pause().stop();
        Robolectric.buildActivity(Activity.class).setup();
        waitFor("the new bundle is in use", () -> !refreshed.isEmpty());

        // The bundle is downloaded once and written over folder 7 so both files equal the
        // server's; the file list has two rows and the version name stays 7.
        assertEquals(offlineUrl("7"), Constant.FILE_DATA);
        assertEquals("7", PrefsHelper.getInstance().getString("offline_version", null));
        assertArrayEquals(Files.readAllBytes(bundle.resolve("index.html")), Files.readAllBytes(v7.toPath().resolve("index.html")));
        assertArrayEquals(Files.readAllBytes(bundle.resolve("js/app.js")), Files.readAllBytes(v7.toPath().resolve("js/app.js")));
        assertEquals(2, AppDataStore.getInstance().downloadDao.getAll().size());
        assertEquals(1, State.get().hits("Offlineajax/download"));
        // the page the server named is reloaded from the new bundle
        assertTrue(OfflineManager.getInstance().isUrlOffline(BUILT_IN + "/home"));
        assertFalse(OfflineManager.getInstance().isUrlOffline(BUILT_IN + "/search"));
    }

    @Test
    public void theServiceFetchesNewerVersionsAndDropsTheOldest() throws Exception {
        // The first run downloads the server's bundle as version 7 and switches to it, giving one
        // refresh.
        ServiceController<OfflineService> service = Robolectric.buildService(OfflineService.class).create().startCommand(0, 1);
        waitFor("version 7", () -> "7".equals(PrefsHelper.getInstance().getString("offline_version", null)) && refreshed.size() == 1);
        service.destroy();
        assertEquals(offlineUrl("7"), Constant.FILE_DATA);

        // the same version on the server: nothing is fetched
        new OfflineUpdateTask(service.get()).run();
        // versionnum is reached twice but version only once, so the second run found the same
        // number and fetched nothing; the sleep leaves time for a stray fetch to show up.
        waitFor("the second version number", () -> State.get().hits("Offlineajax/versionnum") == 2);
        Thread.sleep(300);
        assertEquals(1, State.get().hits("Offlineajax/version"));

        // two newer versions: each is fetched in turn, and of three versions the oldest is dropped
        for (int v = 8; v <= 9; v++) {
            // Changing app.js makes the server offer the next number, so the passes get 8 and then
            // 9.
            write(bundle.resolve("js/app.js"), "var version = " + v + ";");
            new OfflineUpdateTask(service.get()).run();
            String version = String.valueOf(v);
            waitFor("version " + v, () -> version.equals(PrefsHelper.getInstance().getString("offline_version", null)));
        }
        // Three refreshes in all, for 7, 8 and 9; of the three folders, 8 and 9 are kept and 7 is
        // deleted.
        waitFor("the switch to version 9", () -> refreshed.size() == 3);
        assertEquals(offlineUrl("9"), Constant.FILE_DATA);
        assertFalse(cacheDir("7").exists());
        assertTrue(cacheDir("8").isDirectory());
        assertEquals("var version = 9;", new String(Files.readAllBytes(cacheDir("9").toPath().resolve("js/app.js")), StandardCharsets.UTF_8));
    }

    private static String offlineUrl(String version) {
        return "file://" + CacheManager2.getOfflineDir().getAbsolutePath() + "/" + version + "/index.html#";
    }

    private static File cacheDir(String version) {
        return new File(CacheManager2.getOfflineDir(), version);
    }

    private static File cache(String version) {
        File dir = cacheDir(version);
        // Passes whether the folder was just made or already existed.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        return dir;
    }

    /** A file of the cached bundle as FullPackSaver lists it. */
    private static void register(String name, String md5) {
        // cer holds the file's MD5 hex, the value the cache check compares with the file on disk;
        // sign is left empty.
        FileList row = new FileList();
        row.setFile(name);
        row.setCer(md5);
        row.setSign("");
        AppDataStore.getInstance().downloadDao.insertItem(row);
    }

    private static String md5(Path file) throws Exception {
        // Hex MD5 of the whole file's bytes, the form register stores.
        return Md5Util.md5HexOfBytes(Files.readAllBytes(file));
    }

    private static void copy(Path from, Path to) throws Exception {
        Files.createDirectories(to.getParent());
        Files.copy(from, to);
    }

    private static void write(Path file, String text) throws Exception {
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }
}

/*
 * Robolectric tests of the application object and the two stores it relies on. They cover startup
 * reading the stored user into static fields and into the request library's shared params and
 * headers. They also cover the size-limited file cache with its oldest-first eviction, and the
 * device id, which is kept equal in preferences and in a file folder. setUp points
 * Constant.NOCLEAR at a fresh temporary folder, so the file copy of the id starts absent and no
 * test sees another's files.
 */
package com.torvadex.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.lzy.okgo.OkGo;
import com.torvadex.TestSupport;
import com.torvadex.base.Constant;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.UUID;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.network.api.ApiClient;
import app.util.CacheManager2;
import app.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private BaseApplication app;

    @Before
    public void setUp() throws Exception {
        // The runner has already created the application, and the tests call onCreate again after
        // seeding preferences, so startup reads what each test stored.
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        // resolveUuid keeps its file copy in this folder, as the test that builds a cache over it
        // shows, so a new folder per test means that copy starts absent.
        Constant.NOCLEAR = tmp.newFolder("noclear").getPath();
    }

    @Test
    public void onCreateSetsUpRequestsAndRestoresTheStoredUser() {
        // The stored user has a user code and uid but no sex field, and after startup the wis_sex
        // common param is the literal "nan".
        PrefsHelper.getInstance().putString("userbean", "{\"wis_usercode\":\"u-42\",\"uid\":\"42\",\"status\":1}");
        app.onCreate();

        assertEquals("u-42", BaseApplication.userCode);
        assertEquals("42", BaseApplication.userId);
        assertFalse(BaseApplication.uuid.isEmpty());
        // The user agent joins the package name, version name and device id with slashes, and the
        // same id goes into the uuid header and the wis_uuid param, so every request carries it.
        assertEquals(app.getPackageName() + "/" + Constant.versionName + "/" + BaseApplication.uuid, BaseApplication.userAgent);
        assertEquals(Collections.singletonList("u-42"), OkGo.getInstance().getCommonParams().get("wis_usercode"));
        assertEquals(Collections.singletonList(BaseApplication.uuid), OkGo.getInstance().getCommonParams().get("wis_uuid"));
        assertEquals(Collections.singletonList("nan"), OkGo.getInstance().getCommonParams().get("wis_sex"));
        assertEquals(BaseApplication.userAgent, OkGo.getInstance().getCommonHeaders().get("User-Agent"));
        assertEquals(BaseApplication.uuid, OkGo.getInstance().getCommonHeaders().get("uuid"));
        ApiClient api = app.component.getApi();
        assertNotNull(api.bookService);
        // A second getApi call returns the very same instance, so the component holds a single
        // ApiClient.
        assertTrue(api == app.component.getApi());
    }

    @Test
    public void aStoredUserWithoutUserCodeIsDropped() {
        // JSON with a uid but no wis_usercode is treated as no user: userCode stays empty and the
        // stored entry is removed.
        PrefsHelper.getInstance().putString("userbean", "{\"uid\":\"42\"}");
        app.onCreate();

        assertEquals("", BaseApplication.userCode);
        assertEquals(null, PrefsHelper.getInstance().getString("userbean", null));
    }

    /**
     * The timeout bounds the indexing wait below in case the background scan never finishes.
     */
    @Test(timeout = 20000)
    public void theFileCacheCountsEachFileOnceAndEvictsTheOldestToKeepUnderItsLimit() throws Exception {
        File dir = tmp.newFolder("cache");
        File old = new File(dir, "old");
        Files.write(old.toPath(), new byte[40]);
        // The early timestamp makes this file the oldest entry when eviction chooses.
        old.setLastModified(1000);
        // The limit is 100 bytes with no practical file-count cap, and the existing 40-byte file
        // is indexed in the background, so the wait must finish before any size is checked.
        CacheManager2 cache = CacheManager2.getWithLimits(dir, 100, Integer.MAX_VALUE);
        TestSupport.waitFor("the existing file indexed", () -> cache.tracker.fileCount.get() == 1);

        assertNull(cache.getString("never-stored"));
        cache.putString("a", repeat('a', 30));
        // Writing the same key twice replaces its file: 40 + 30 = 70 bytes in 2 files, not 100
        // bytes in 3.
        cache.putString("a", repeat('a', 30));
        assertEquals(70, cache.tracker.cacheSize.get());
        assertEquals(2, cache.tracker.fileCount.get());
        // over the limit: the oldest file goes, not the one just written
        cache.putString("b", repeat('b', 50));
        // 70 + 50 = 120 exceeds 100, and removing the 40-byte oldest file leaves 80, which fits,
        // so "a" survives.
        assertFalse(old.exists());
        assertEquals(repeat('a', 30), cache.getString("a"));
        assertEquals(80, cache.tracker.cacheSize.get());
        // an expired value is dropped, and its bytes with it
        cache.putString("c", "0000000001000-1 " + repeat('c', 3));
        // Reading "c" returns null and the size is back to 80, so the bytes its write added were
        // taken off again.
        assertNull(cache.getString("c"));
        assertEquals(80, cache.tracker.cacheSize.get());
        // a value larger than the whole limit evicts everything else and is kept
        cache.putString("d", repeat('d', 150));
        // 80 + 150 goes over, so "a" and "b" are evicted, yet "d" alone still exceeds 100 and is
        // kept, leaving exactly 150.
        assertEquals(repeat('d', 150), cache.getString("d"));
        assertEquals(150, cache.tracker.cacheSize.get());
    }

    /**
     * Fills a new char array of length n, whose chars are all zero, and replaces them with c: n =
     * 3 and 'c' give "ccc".
     */
    private static String repeat(char c, int n) {
        return new String(new char[n]).replace('\0', c);
    }

    @Test
    public void resolveUuidKeepsBothStoresInStep() {
        // A second cache over the same folder lets the test read and write the file copy directly,
        // with a 50000000-byte limit so nothing here is evicted.
        CacheManager2 file = CacheManager2.getWithLimits(new File(Constant.NOCLEAR), 50000000L, Integer.MAX_VALUE);
        // neither store: derived from ANDROID_ID, and written to both
        PrefsHelper.getInstance().remove("uuid");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        // The expected id is Java's name-based (MD5, type 3) UUID of the ANDROID_ID bytes, so the
        // same ANDROID_ID always yields the same id.
        String derived = UUID.nameUUIDFromBytes("a1b2c3".getBytes(StandardCharsets.UTF_8)).toString();
        assertEquals(derived, BaseApplication.resolveUuid());
        assertEquals(derived, file.getString("uuid"));
        assertEquals(derived, PrefsHelper.getInstance().getString("uuid", null));
        // both stores, different values: the file copy wins and is written back to prefs
        PrefsHelper.getInstance().putString("uuid", "from-prefs");
        file.putString("uuid", "from-file");
        assertEquals("from-file", BaseApplication.resolveUuid());
        assertEquals("from-file", PrefsHelper.getInstance().getString("uuid", null));
        // only prefs: copied to the file
        new File(Constant.NOCLEAR).listFiles()[0].delete();
        PrefsHelper.getInstance().putString("uuid", "only-prefs");
        assertEquals("only-prefs", BaseApplication.resolveUuid());
        assertEquals("only-prefs", file.getString("uuid"));
        // only the file: copied to prefs
        PrefsHelper.getInstance().remove("uuid");
        // With prefs emptied, the value comes from the file copy written back two steps earlier.
        assertEquals("only-prefs", BaseApplication.resolveUuid());
        assertEquals("only-prefs", PrefsHelper.getInstance().getString("uuid", null));
    }
}

package com.torvadex.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.lzy.okgo.OkGo;
import com.torvadex.base.Constant;

import java.io.File;
import java.nio.charset.StandardCharsets;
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
        app = (BaseApplication) RuntimeEnvironment.getApplication();
        Constant.NOCLEAR = tmp.newFolder("noclear").getPath();
    }

    @Test
    public void onCreateSetsUpRequestsAndRestoresTheStoredUser() {
        PrefsHelper.getInstance().putString("userbean", "{\"wis_usercode\":\"u-42\",\"uid\":\"42\",\"status\":1}");
        app.onCreate();

        assertEquals("u-42", BaseApplication.userCode);
        assertEquals("42", BaseApplication.userId);
        assertFalse(BaseApplication.uuid.isEmpty());
        assertEquals(app.getPackageName() + "/" + Constant.versionName + "/" + BaseApplication.uuid, BaseApplication.userAgent);
        assertEquals(Collections.singletonList("u-42"), OkGo.getInstance().getCommonParams().get("wis_usercode"));
        assertEquals(Collections.singletonList(BaseApplication.uuid), OkGo.getInstance().getCommonParams().get("wis_uuid"));
        assertEquals(Collections.singletonList("nan"), OkGo.getInstance().getCommonParams().get("wis_sex"));
        assertEquals(BaseApplication.userAgent, OkGo.getInstance().getCommonHeaders().get("User-Agent"));
        assertEquals(BaseApplication.uuid, OkGo.getInstance().getCommonHeaders().get("uuid"));
        ApiClient api = app.component.getApi();
        assertNotNull(api.bookService);
        assertTrue(api == app.component.getApi());
    }

    @Test
    public void aStoredUserWithoutUserCodeIsDropped() {
        PrefsHelper.getInstance().putString("userbean", "{\"uid\":\"42\"}");
        app.onCreate();

        assertEquals("", BaseApplication.userCode);
        assertEquals(null, PrefsHelper.getInstance().getString("userbean", null));
    }

    @Test
    public void resolveUuidKeepsBothStoresInStep() {
        CacheManager2 file = CacheManager2.getWithLimits(new File(Constant.NOCLEAR), 50000000L, Integer.MAX_VALUE);
        // neither store: derived from ANDROID_ID, and written to both
        PrefsHelper.getInstance().remove("uuid");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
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
        assertEquals("only-prefs", BaseApplication.resolveUuid());
        assertEquals("only-prefs", PrefsHelper.getInstance().getString("uuid", null));
    }
}

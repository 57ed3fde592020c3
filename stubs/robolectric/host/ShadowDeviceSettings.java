/*
 * Stand-in for a host part that Robolectric lacks: a device always has an ANDROID_ID, and the app
 * derives its uuid from it. This "device" answers a fixed one unless a value was put.
 */
package host;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

@Implements(Settings.Secure.class)
public class ShadowDeviceSettings extends ShadowSettings.ShadowSecure {
    /**
     * The same id on every run, where each real device has its own.
     */
    static final String DEVICE_ANDROID_ID = "5f3a9c2e7b1d4e60";

    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? DEVICE_ANDROID_ID : value;
    }
}

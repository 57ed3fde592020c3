/*
 * Reads the active network from the connectivity service, using the context ResourceUtils returns.
 * The three boolean checks are one test under different names, and getNetworkState sorts a
 * connected network into one of four codes.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Whether the device has a usable network, from the connectivity service.
 */
public class NetworkUtil {

    private NetworkUtil() {
    }

    public static boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) ResourceUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service counts as offline.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as offline.
        return info != null && info.isConnected();
    }

    public static boolean isNetworkConnected() {
        return isConnected();
    }

    public static boolean isNetworkAvailable() {
        return isConnected();
    }

    /**
     * Return values of getNetworkState.
     */
    public static final int NETWORK_NONE = 0;
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_OTHER = 3;

    /** The kind of the connected network: none, wifi, mobile or other. */
    public static int getNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) ResourceUtils.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_MOBILE;
        }
        // Any other connected type, such as ethernet, falls here.
        return NETWORK_OTHER;
    }
}

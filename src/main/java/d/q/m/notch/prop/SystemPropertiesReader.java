/*
 * Reads Android system properties by reflection. The get(String) method of
 * android.os.SystemProperties is located once, when the singleton is built, and invoked on each
 * read. Lookup failures are only logged and leave getMethod null, after which every read returns
 * "". Values that are found are trimmed.
 */
package d.q.m.notch.prop;

import android.util.Log;

import java.lang.reflect.Method;

public class SystemPropertiesReader {

    public static final String TAG = "c";
    /**
     * Static, but assigned in the constructor, so it is set only after getInstance has run once.
     */
    public static Method getMethod;
    public static SystemPropertiesReader instance = null;

    private SystemPropertiesReader() {
        Class<?> spClz = null;
        try {
            spClz = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException e) {
            Log.e(TAG, e.getMessage());
            // If Class.forName fails, the system class loader is tried as a second route to the
            // same class.
            try {
                spClz = ClassLoader.getSystemClassLoader().loadClass("android.os.SystemProperties");
            } catch (ClassNotFoundException e1) {
                Log.e(TAG, e1.getMessage());
            }
        }

        Method m = null;
        if (null != spClz) {
            try {
                m = spClz.getMethod("get", String.class);
            } catch (Exception e) {
                Log.e(TAG, e.getMessage());
            }
        }
        getMethod = m;
    }

    public static SystemPropertiesReader getInstance() {
        if (instance == null) {
            synchronized (SystemPropertiesReader.class) {
                if (instance == null) {
                    instance = new SystemPropertiesReader();
                }
            }
        }
        return instance;
    }

    /**
     * read the property
     *
     * @return the value. if did not exist, would be empty string ("")
     */
    public final String getProperty(String propName) {
        // A null name, a missing method, a null result and any invocation error all produce "".
        // Callers therefore test the result with TextUtils.isEmpty rather than checking for null.
        if (null == propName) {
            return "";
        }

        try {
            String r = null;
            if (null != getMethod) {
                r = (String) getMethod.invoke(null, propName);
            }

            if (null != r) {
                return r.trim();
            }
        } catch (Exception ex) {
        }
        return "";
    }


}

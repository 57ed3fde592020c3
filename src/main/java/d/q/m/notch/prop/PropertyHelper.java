/*
 * Forwards property reads to the SystemPropertiesReader singleton. Its static instance field is
 * created by callers, not by this class.
 */
package d.q.m.notch.prop;

public class PropertyHelper {

    public static PropertyHelper instance = null;

    public final String getProperty(String key) {
        return SystemPropertiesReader.getInstance().getProperty(key);
    }
}

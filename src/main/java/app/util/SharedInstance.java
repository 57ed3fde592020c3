/*
 * Holds one eagerly built SharedInstance, created when SingletonHolder first loads.
 */
package app.util;

@SuppressWarnings("unused")
public class SharedInstance {


    public static class SingletonHolder {
        public static final SharedInstance instance = new SharedInstance();

        private SingletonHolder() {
        }
    }

}

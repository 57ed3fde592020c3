/*
 * A lazy-holder singleton: INSTANCE is created when Holder is first touched, not when PickerHolder
 * loads.
 */
package app.core.util;

/**
 * The one image-picker holder the avatar upload checks for before it reads the picked image.
 */
public class PickerHolder {
    public static final class Holder {
        public static final PickerHolder INSTANCE = new PickerHolder();
    }
}

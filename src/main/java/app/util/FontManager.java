/*
 * Process-wide cache of typefaces loaded from app assets. Each getter creates its Typeface through
 * ResourceUtils.getAssets on first call and stores it in a public field for later calls.
 * ResourceUtils.appContext must therefore be set before the first font is requested. getLora,
 * getAleo, getRoboto and getTitleTypeface are aliases that share the same cached objects.
 */
package app.util;

import android.graphics.Typeface;

public class FontManager {

    @SuppressWarnings("unused")
    public static class FontHolder {
        /**
         * Built when FontHolder is first loaded, which is the first getInstance call; JVM class
         * initialisation runs this exactly once.
         */
        public static final FontManager instance = new FontManager();
        /**
         * A second name for the same object, not a separate instance.
         */
        public static final FontManager INSTANCE = instance;

        private FontHolder() {
        }
    }

    public static FontManager getInstance() {
        return FontHolder.instance;
    }

    private FontManager() {
    }

    public Typeface defaultTypeface;


    /**
     * Filled by getRobotoRegular, which getRoboto also uses.
     */
    public Typeface robotoRegularTypeface;

    /**
     * createFromAsset throws a RuntimeException when the asset cannot be read as a font. The null
     * check is not synchronised, so concurrent first calls may each load the font, and the last
     * write wins.
     */
    public Typeface getMuliRegular() {
        if (muliRegularTypeface == null) {
            muliRegularTypeface = Typeface.createFromAsset(ResourceUtils.getAssets(), "fonts/Muli-Regular.ttf");
        }
        return muliRegularTypeface;
    }

    public Typeface muliRegularTypeface;

    public Typeface getAleoRegular() {
        if (aleoRegularTypeface == null) {
            aleoRegularTypeface = Typeface.createFromAsset(ResourceUtils.getAssets(), "fonts/Aleo-Regular-7.otf");
        }
        return aleoRegularTypeface;
    }

    public Typeface aleoRegularTypeface;


    public Typeface getLoraRegular() {
        if (loraRegularTypeface == null) {
            loraRegularTypeface = Typeface.createFromAsset(ResourceUtils.getAssets(), "fonts/Lora-Regular-7.ttf");
        }
        return loraRegularTypeface;
    }

    public Typeface loraRegularTypeface;

    public Typeface getRobotoRegular() {
        if (robotoRegularTypeface == null) {
            robotoRegularTypeface = Typeface.createFromAsset(ResourceUtils.getAssets(), "fonts/Roboto-Regular.ttf");
        }
        return robotoRegularTypeface;
    }


    public Typeface getRobotoMedium() {
        if (robotoMediumTypeface == null) {
            robotoMediumTypeface = Typeface.createFromAsset(ResourceUtils.getAssets(), "fonts/Roboto-Medium.ttf");
        }
        return robotoMediumTypeface;
    }

    public Typeface robotoMediumTypeface;

    public Typeface getRobotoBold() {
        if (robotoBoldTypeface == null) {
            robotoBoldTypeface = Typeface.createFromAsset(ResourceUtils.getAssets(), "fonts/Roboto-Bold.ttf");
        }
        return robotoBoldTypeface;
    }

    public Typeface robotoBoldTypeface;

    public Typeface fallbackTypeface;

    public Typeface getLora() { return getLoraRegular(); }

    public Typeface getAleo() { return getAleoRegular(); }

    public Typeface getRoboto() { return getRobotoRegular(); }

    /**
     * Title text uses bold Roboto, sharing its cache with getRobotoBold.
     */
    public Typeface getTitleTypeface() { return getRobotoBold(); }

    public Typeface getAileron() {
        if (aileronRegularTypeface == null) {
            aileronRegularTypeface = Typeface.createFromAsset(ResourceUtils.getAssets(), "fonts/Aileron-Regular.otf");
        }
        return aileronRegularTypeface;
    }

    public Typeface aileronRegularTypeface;
}

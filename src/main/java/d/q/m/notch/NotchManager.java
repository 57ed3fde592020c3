/*
 * Answers whether the screen has a notch and how tall it is. It delegates to one implementation,
 * chosen lazily on the first query from the SDK level and, on API 26 and 27, from the manufacturer
 * and some system properties. The chosen implementation is kept in impl for the life of the
 * singleton. Both hasNotch and getNotchHeight forward to it.
 */
package d.q.m.notch;

import android.os.Build;
import android.text.TextUtils;
import android.view.Window;

import d.q.m.notch.base.NotchImpl;
import d.q.m.notch.impl.AndroidPNotchImpl;
import app.core.util.notch.impl.BrandNotchImpl;
import d.q.m.notch.impl.DefaultNotchImpl;
import d.q.m.notch.impl.HuaweiNotchImpl;
import d.q.m.notch.impl.MiuiNotchImpl;
import d.q.m.notch.impl.VivoNotchImpl;
import d.q.m.notch.prop.PropertyHelper;

public class NotchManager implements NotchImpl {
    /**
     * Read once, when the class is loaded.
     */
    public static final int sdkInt = Build.VERSION.SDK_INT;
    public static NotchManager instance;
    public NotchImpl impl = null;

    public boolean checked;
    public boolean hasNotchResult;

    private NotchManager() {
    }

    /**
     * Double Check Lock 单例模式
     *
     * @return 单例对象
     */
    public static NotchManager getInstance() {
        if (instance == null) {
            synchronized (NotchManager.class) {
                if (instance == null) {
                    instance = new NotchManager();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean hasNotch(Window window) {
        // checked becomes true only in the branch where no implementation exists. When an
        // implementation exists, each call asks it again.
        if (!checked) {
            if (impl == null) {
                initImpl();
            }
            if (impl == null) {
                //如果impl还为空
                checked = true;
                hasNotchResult = false;
            } else {
                hasNotchResult = impl.hasNotch(window);
            }
        }
        return hasNotchResult;
    }

    @Override
    public int getNotchHeight(Window window) {
        if (impl == null) {
            initImpl();
        }
        if (impl == null) {
            //如果impl还为空
            return 0;
        }
        return impl.getNotchHeight(window);
    }

    /**
     * 依据手机硬件特性，初始化相应的impl逻辑
     * <p>
     * - sdk小于26 {@link DefaultNotchImpl} 默认都不需要适配刘海屏
     * - sdk小于 28 根据厂商的不同依次匹配  当你的手机是华为小米vivo的一种，将使用相应的 xxNotchImpl
     * - 都不是时，若 ro.product.brand 不为空使用 {@link BrandNotchImpl}，否则使用 {@link DefaultNotchImpl}
     * - sdk大于等于28，使用 Android 渠道提供的API {@link AndroidPNotchImpl}
     */
    public final void initImpl() {
        // Returns early once an implementation has been chosen, so later calls keep the first
        // choice.
        if (impl != null) {
            return;
        }
        if (sdkInt < Build.VERSION_CODES.O) {

            impl = new DefaultNotchImpl();

        } else if (sdkInt < Build.VERSION_CODES.P) {  // <28

            // The property helper exposes only a public static field, so its singleton is created
            // here with the same double-checked pattern.
            if (PropertyHelper.instance == null) {
                synchronized (PropertyHelper.class) {
                    if (PropertyHelper.instance == null) {
                        PropertyHelper.instance = new PropertyHelper();
                    }
                }
            }
            PropertyHelper helper = PropertyHelper.instance;
            String brand = Build.MANUFACTURER;

            // The tests run in this order. A device matching the manufacturer test uses that
            // implementation even if the later properties are also set. The manufacturer match is
            // a case-sensitive substring test.
            if (!TextUtils.isEmpty(brand) && brand.contains("HUAWEI")) {
                impl = new HuaweiNotchImpl();
            } else if (!TextUtils.isEmpty(helper.getProperty("ro.miui.ui.version.name"))) {
                impl = new MiuiNotchImpl();
            } else if (!TextUtils.isEmpty(helper.getProperty("ro.vivo.os.name"))) {
                impl = new VivoNotchImpl();
            } else if (!TextUtils.isEmpty(helper.getProperty("ro.product.brand"))) {
                impl = new BrandNotchImpl();
            } else {
                impl = new DefaultNotchImpl();
            }

        } else if (sdkInt >= Build.VERSION_CODES.P) { // >=28
            impl = new AndroidPNotchImpl();
        }
    }

}

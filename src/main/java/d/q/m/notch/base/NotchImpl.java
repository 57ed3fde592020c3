package d.q.m.notch.base;

import android.view.Window;

/**
 * Shown implementations return false and 0 when a notch cannot be detected.
 */
public interface NotchImpl {
    /**
     * 是否是刘海屏
     *
     * @param window 需要进行适配的窗口，提供context
     * @return true 是异形屏
     */
    boolean hasNotch(Window window);

    /**
     * 获取刘海高度用于适配刘海屏
     *
     * @param window 需要进行适配的窗口，提供context
     * @return 刘海高度
     */
    int getNotchHeight(Window window);
}

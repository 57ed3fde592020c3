/*
 * Fallback implementation that reports no notch and a height of 0 for every window.
 */
package d.q.m.notch.impl;

import android.view.Window;

import d.q.m.notch.base.AbstractNotchImpl;

public class DefaultNotchImpl extends AbstractNotchImpl {
    @Override
    public boolean hasNotch(Window window) {
        return false;
    }

    @Override
    public int getNotchHeight(Window window) {
        return 0;
    }
}

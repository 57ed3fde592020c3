/*
 * A notch implementation that always reports no notch and zero height, whatever window it is
 * given, so callers lay out content as on a plain rectangle.
 */
package app.core.util.notch.impl;

import android.view.Window;

import d.q.m.notch.base.AbstractNotchImpl;

/**
 * Devices before Android P of a brand without a notch API of its own: no notch can be detected, so
 * none is assumed.
 */
public class BrandNotchImpl extends AbstractNotchImpl {
    @Override
    public boolean hasNotch(Window window) {
        return false;
    }

    @Override
    public int getNotchHeight(Window window) {
        return 0;
    }
}

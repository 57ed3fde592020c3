/*
 * Holds a text color and a battery color as plain mutable ints, set together through the
 * constructor or one at a time through the setters.
 */
package com.torvadex.mvp.model.config;

import androidx.annotation.ColorInt;

public class ColorsConfig {

    private int mTextColor ;
    private int mBatteryColor ;


    public int getBatteryColor() {
        return mBatteryColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setBatteryColor(int batteryColor) {
        this.mBatteryColor = batteryColor;
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
    }

    public ColorsConfig(@ColorInt int textColor, @ColorInt int batteryColor) {
        this.mTextColor = textColor;
        this.mBatteryColor = batteryColor;
    }

    /**
     * Leaves both colors at zero until the setters are called.
     */
    public ColorsConfig(){}
}

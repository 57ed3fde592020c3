/*
 * Gathers the page metrics once, either from defaults or from another config, and exposes them
 * through getters. A Builder computes its defaults when it is created, converting dp and sp
 * against ResourceUtils.getContext(), so they follow the display metrics at that moment. Fields
 * are final, but the two int arrays are shared by reference, not copied.
 */
package com.torvadex.mvp.model.config;

import android.graphics.Color;

import app.util.ResourceUtils;
import app.util.ScreenUtils;

/**
 * Layout of the reader page in pixels: body text size, line space, paddings (left, top, right,
 * bottom), the battery icon's size and the colours. Built with ReaderConfig.Builder, whose defaults
 * leave room above the body for the chapter name (drawn at 96 px) and below it for the battery,
 * time and page number (50 px from the bottom).
 */
public class ReaderConfig {

    private final int textSize;
    private final int lineSpace;
    /**
     * Order is left, top, right, bottom. The array is stored and returned as is, so changing an
     * element changes this config and every config built from it.
     */
    private final int[] padding;
    /**
     * Index 0 is the width, index 1 the height.
     */
    private final int[] batteryWidthAndHeight;
    private final ColorsConfig colorsConfig;

    private ReaderConfig(Builder builder) {
        this.textSize = builder.textSize;
        this.lineSpace = builder.lineSpace;
        this.padding = builder.padding;
        this.batteryWidthAndHeight = builder.batteryWidthAndHeight;
        this.colorsConfig = builder.colorsConfig;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getLineSpace() {
        return lineSpace;
    }

    public int[] getPadding() {
        return padding;
    }

    public int[] getBatteryWidthAndHeight() {
        return batteryWidthAndHeight;
    }

    public ColorsConfig getColorsConfig() {
        return colorsConfig;
    }

    public static class Builder {
        private int textSize = defaultTextSize();
        /**
         * 8 dp converted to pixels.
         */
        private int lineSpace = ScreenUtils.dp2px(ResourceUtils.getContext(), 8);
        /**
         * Top is 96 px plus 24 dp and bottom is 50 px plus 24 dp. The fixed pixel parts make room
         * for the header and footer, and the dp parts add the gap to the body. If 24 dp converts
         * to 48 px, the body starts 144 px from the top and ends 98 px above the bottom.
         */
        private int[] padding = {ScreenUtils.dp2px(ResourceUtils.getContext(), 18), 96 + ScreenUtils.dp2px(ResourceUtils.getContext(), 24),
                ScreenUtils.dp2px(ResourceUtils.getContext(), 18), 50 + ScreenUtils.dp2px(ResourceUtils.getContext(), 24)};
        /**
         * 20 by 10 dp, width first. No setter exists, so it keeps this default or the source
         * config's value.
         */
        private int[] batteryWidthAndHeight = {ScreenUtils.dp2px(ResourceUtils.getContext(), 20), ScreenUtils.dp2px(ResourceUtils.getContext(), 10)};
        /**
         * The two colours reach ColorsConfig in this order.
         */
        private ColorsConfig colorsConfig = new ColorsConfig(Color.parseColor("#222222"), Color.parseColor("#ABABAB"));

        /**
         * Keeps every field initializer's default.
         */
        public Builder() {
        }

        /** Starts from another config's values. */
        public Builder(ReaderConfig config) {
            textSize = config.textSize;
            lineSpace = config.lineSpace;
            // Copies the array references, not the arrays. setPadding with a new array leaves the
            // source config untouched, but editing the shared array in place changes both.
            padding = config.padding;
            batteryWidthAndHeight = config.batteryWidthAndHeight;
            colorsConfig = config.colorsConfig;
        }

        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setLineSpace(int lineSpace) {
            this.lineSpace = lineSpace;
            return this;
        }

        public Builder setPadding(int[] padding) {
            this.padding = padding;
            return this;
        }

        public Builder setColorsConfig(ColorsConfig colorsConfig) {
            this.colorsConfig = colorsConfig;
            return this;
        }

        /**
         * Captures the builder's current values. Later setter calls on this builder do not reach
         * configs already built, except through the shared arrays.
         */
        public ReaderConfig build() {
            return new ReaderConfig(this);
        }
    }

    /** The body text size when the reader has none of its own (font size -1): 18 sp. */
    public static int defaultTextSize() {
        // Converted on every call rather than cached.
        return ScreenUtils.sp2px(ResourceUtils.getContext(), 18);
    }
}

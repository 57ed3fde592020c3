/*
 * Ties each page background to a colour resource, given at construction and read back by
 * getBgColor. The setting is stored by position, so new entries belong at the end.
 */
package com.torvadex.mvp.ui.view.style;

import androidx.annotation.ColorRes;

import com.torvadex.R;

/**
 * Page backgrounds offered in the reading settings; NIGHT is the night mode. ReadConfig saves the
 * ordinal.
 */
public enum PageStyle {
    BG_0(R.color.reader_bg_0),
    BG_1(R.color.reader_bg_1),
    BG_2(R.color.reader_bg_2),
    NIGHT(R.color.reader_bg_night);

    private final int bgColor;

    PageStyle(@ColorRes int bgColor) {
        this.bgColor = bgColor;
    }

    /** The colour resource of the page background. */
    @ColorRes
    public int getBgColor() {
        return bgColor;
    }
}

/*
 * Plain holder filled by TextBreakUtils.breakToLineList. charWidth already includes the added
 * letter spacing, and rectF stays null until drawing code assigns it.
 */
package com.torvadex.mvp.ui.view.pageview.textconvert;

import android.graphics.RectF;

/**
 * One character of a laid-out line: the character, its index in the chapter text, its width with
 * the body paint, and the box it was last drawn in.
 */
public class ShowChar {
    public char charData;
    public int indexInChapter;
    public float charWidth;
    public RectF rectF;

    public ShowChar(char charData, int indexInChapter, float charWidth) {
        this.charData = charData;
        this.indexInChapter = indexInChapter;
        this.charWidth = charWidth;
    }
}

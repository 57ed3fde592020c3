package com.torvadex.mvp.ui.view.style;

/**
 * Page-turn modes offered in the reading settings; ReadConfig saves the ordinal.
 */
public enum AnimStyle {
    /** Pages turn sideways, the top page sliding off over the next. */
    PAGING,
    /** Pages scroll vertically. */
    SCROLLING
}

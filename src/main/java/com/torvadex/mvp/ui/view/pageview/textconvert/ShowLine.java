/*
 * Holds the characters of one line in the order TextBreakUtils builds them; that class also sets
 * both flags. The line's text is built from the characters when it is first asked for.
 */
package com.torvadex.mvp.ui.view.pageview.textconvert;

import java.util.ArrayList;
import java.util.List;

/**
 * One laid-out line of chapter text.
 */
public class ShowLine {
    /** The characters of the line, in order. */
    public List<ShowChar> charsData = new ArrayList<>();
    /** The line ends a paragraph. */
    public boolean endWithWrapMark;
    /** The line was broken because the next word did not fit, so it fills the width. */
    public boolean isFullLine;

    /**
     * Cached on the first getLineData call. Later changes to charsData are not reflected, so the
     * line must be complete before its text is read.
     */
    private String lineData;

    /** The text of the line. */
    public String getLineData() {
        if (lineData == null) {
            StringBuilder sb = new StringBuilder(charsData.size());
            for (ShowChar c : charsData) {
                sb.append(c.charData);
            }
            lineData = sb.toString();
        }
        return lineData;
    }

    /** Index in the chapter text of the line's first character, -1 for an empty line. */
    public int getLineFirstIndexInChapter() {
        // breakToLineList always leaves at least one character on a line, so -1 arises only for
        // lines filled some other way.
        return charsData.isEmpty() ? -1 : charsData.get(0).indexInChapter;
    }

    /** Index in the chapter text of the line's last character, -1 for an empty line. */
    public int getLineLastIndexInChapter() {
        return charsData.isEmpty() ? -1 : charsData.get(charsData.size() - 1).indexInChapter;
    }
}

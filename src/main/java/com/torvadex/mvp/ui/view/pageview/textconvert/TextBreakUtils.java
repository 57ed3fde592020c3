/*
 * Turns a chapter string into pages in two passes. breakToLineList splits the text at newlines
 * into paragraphs and each paragraph into ShowLines that fit the width, keeping every character's
 * chapter index. measureLines then stacks those lines into TxtPage ranges using the paint's font
 * height. Pages index into the line list from the first pass, so both passes must use the same
 * list, paint and spacing as the drawing code.
 */
package com.torvadex.mvp.ui.view.pageview.textconvert;

import android.graphics.Paint;
import android.text.TextPaint;

import com.torvadex.mvp.ui.view.pageview.TxtPage;

import java.util.ArrayList;
import java.util.List;

/**
 * Breaks chapter text into lines that fit a width, and lines into pages that fit a height. The
 * heights follow NewReaderResolve's drawing: each line takes the text height plus the line space,
 * and a paragraph end adds two more line spaces.
 */
public class TextBreakUtils {

    /**
     * The class has only static methods; the private constructor keeps it from being instantiated.
     */
    private TextBreakUtils() {
    }

    /**
     * Breaks text into lines no wider than width. Paragraphs end at '\n' (a '\r' before it is
     * dropped, blank paragraphs are skipped); inside a paragraph lines break after a space when one
     * is on the line, else between characters. space is added to every character's width.
     */
    public static List<ShowLine> breakToLineList(String text, float width, float space, TextPaint paint) {
        List<ShowLine> lines = new ArrayList<>();
        // Null or empty text gives an empty list, which measureLines turns into one empty page.
        if (text == null || text.isEmpty()) {
            return lines;
        }
        int length = text.length();
        int paraStart = 0;
        while (paraStart < length) {
            int paraEnd = text.indexOf('\n', paraStart);
            if (paraEnd < 0) {
                paraEnd = length;
            }
            int end = paraEnd;
            // A Windows line end is handled too: "a\r\nb" gives the paragraphs "a" and "b".
            if (end > paraStart && text.charAt(end - 1) == '\r') {
                end--;
            }
            // Whitespace-only paragraphs add no line, so blank lines leave no gap beyond the
            // paragraph spacing.
            if (!text.substring(paraStart, end).trim().isEmpty()) {
                breakParagraph(text, paraStart, end, width, space, paint, lines);
            }
            // paraEnd + 1 steps past the newline; at the end of the text it is length + 1, which
            // ends the loop.
            paraStart = paraEnd + 1;
        }
        return lines;
    }

    private static void breakParagraph(String text, int start, int end, float width, float space, TextPaint paint, List<ShowLine> lines) {
        int i = start;
        while (i < end) {
            ShowLine line = new ShowLine();
            float used = 0;
            int lastSpace = -1;
            int j = i;
            while (j < end) {
                char c = text.charAt(j);
                // Every character is measured on its own and the spacing is added, so the used
                // width of a line is the sum of these widths.
                float w = paint.measureText(String.valueOf(c)) + space;
                // The first character always goes on, even if it is wider than width, so every
                // line advances by at least one character. A space may run past the width, since
                // the break then falls after it.
                if (used + w > width && j > i && c != ' ') {
                    break;
                }
                line.charsData.add(new ShowChar(c, j, w));
                used += w;
                if (c == ' ') {
                    lastSpace = j;
                }
                j++;
            }
            int next = j;
            if (j < end) {
                line.isFullLine = true;
                // Break after the last space of the line so a word is not split, unless the line
                // is one long word.
                if (lastSpace >= i && lastSpace < j - 1) {
                    // lastSpace < j - 1 means a word started after the space; its characters are
                    // dropped and read again on the next line. For "ab cdef" with room for five
                    // characters, the break falls at e, lastSpace is 2, "cd" is removed and the
                    // next line starts at c.
                    while (line.charsData.size() > 0
                            && line.charsData.get(line.charsData.size() - 1).indexInChapter > lastSpace) {
                        line.charsData.remove(line.charsData.size() - 1);
                    }
                    next = lastSpace + 1;
                }
                // The space at the break is not shown.
                while (line.charsData.size() > 1
                        && line.charsData.get(line.charsData.size() - 1).charData == ' ') {
                    // Keeping at least one character means a line made only of a space is not
                    // emptied.
                    line.charsData.remove(line.charsData.size() - 1);
                }
                // Spaces at the start of the next line are skipped, so wrapped lines never begin
                // with a space.
                while (next < end && text.charAt(next) == ' ') {
                    next++;
                }
            }
            // Only the last line of a paragraph is marked, and that mark is what adds the
            // paragraph spacing in measureLines.
            line.endWithWrapMark = next >= end;
            lines.add(line);
            i = next;
        }
    }

    /**
     * Puts lines onto pages. The first page is firstPageHeight tall (the chapter title takes the
     * rest), the others pageHeight. A page covers lines [firstLine, lastLine), and each page starts
     * where the previous one ends. With a creator's note (speak), the last page keeps room for its
     * box, or the box gets a page of its own.
     */
    public static List<TxtPage> measureLines(String speak, int firstPageHeight, int pageHeight, int lineSpace,
                                             TextPaint paint, List<ShowLine> lines) {
        List<TxtPage> pages = new ArrayList<>();
        Paint.FontMetrics fpm = paint.getFontMetrics();
        // Line height comes from the font's full top-to-bottom extent, not from the text size.
        float textHeight = fpm.bottom - fpm.top;
        TxtPage page = new TxtPage();
        page.firstLine = 0;
        page.lastLine = 0;
        float height = firstPageHeight;
        float used = 0;
        for (int i = 0; i < lines.size(); i++) {
            // A line fits if its text plus half the line space reaches no lower than the page
            // height. With textHeight 50, lineSpace 20 and height 200, lines start at 0, 70 and
            // 140; the third ends at 200 and fits, while a fourth at 210 starts a new page.
            float bottom = used + textHeight + lineSpace / 2f;
            // page.lastLine > page.firstLine keeps at least one line on every page, even when a
            // line is taller than the page.
            if (bottom > height && page.lastLine > page.firstLine) {
                pages.add(page);
                page = new TxtPage();
                page.firstLine = i;
                page.lastLine = i;
                // Only the first page uses firstPageHeight; every later page uses pageHeight.
                height = pageHeight;
                used = 0;
            }
            used += textHeight + lineSpace;
            if (lines.get(i).endWithWrapMark) {
                // With the figures above, the last line of a paragraph takes 50 + 20 + 40 = 110.
                used += lineSpace * 2;
            }
            page.lastLine = i + 1;
        }
        // The last page is always added, even when empty, so the list is never empty.
        pages.add(page);
        if (speak != null && !speak.isEmpty()) {
            // The note box: a heading 122 px below the text, up to five lines of the note and the
            // box margins, as drawn by NewReaderResolve.drawMainBodyArea.
            float speakHeight = 122 + 72 + 6 * (textHeight + lineSpace);
            // used and height still describe the last page here, which is the first page when
            // there is only one. The extra page has firstLine == lastLine == lines.size(), so it
            // holds no lines, only the note.
            if (used + speakHeight > height) {
                TxtPage notePage = new TxtPage();
                notePage.firstLine = lines.size();
                notePage.lastLine = lines.size();
                pages.add(notePage);
            }
        }
        return pages;
    }
}

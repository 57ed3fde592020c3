package com.torvadex.mvp.ui.view.pageview.listener;

import com.torvadex.mvp.ui.view.pageview.status.TurnStatus;

/**
 * What the reader page engine tells its screen: chapter loads, page and chapter changes, and the end
 * of the book.
 */
public interface OnReaderWatcherListener {

    /** A chapter starts loading; status is its position. */
    void onChapterDownloadStart(int status);

    /** A chapter finished loading; status is its position. */
    void onChapterDownloadSuccess(int status);

    /** A load for the chapter at position status ended in turnStatus, with a message. */
    void onChapterDownloadInStatus(int status, TurnStatus turnStatus, String errorMessage);

    /** The reader moves to another chapter; nextOrPre is the page index left. */
    void report(int nextOrPre);

    /** The chapter at position is shown, at pageOfChapter. */
    void onChapterChanged(int position, int pageOfChapter);

    /** A chapter load failed with an exception. */
    void onChapterDownloadError(int chapterPos);

    /** A page of the current chapter is shown. */
    void onPageChanged(int currentPageOfChapter);

    /** The reader turned past the last page of the book; isLoading while a chapter still loads. */
    void goFinal(boolean isLoading);
}

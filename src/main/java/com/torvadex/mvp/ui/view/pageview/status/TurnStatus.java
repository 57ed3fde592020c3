package com.torvadex.mvp.ui.view.pageview.status;

/**
 * State of the reader page: the outcome of the last page turn or chapter load, which decides what
 * NewReaderResolve draws.
 */
public enum TurnStatus {
    /** No turn under way. */
    IDLE,
    /** The chapter text is laid out and the page can be drawn. */
    LOAD_SUCCESS,
    /** The chapter is being fetched. */
    DOWNLOADING,
    /** The chapter list could not be loaded. */
    LOAD_FAILURE,
    /** The chapter could not be loaded. */
    LOAD_FAILURE_CHAPTER,
    /** The server asks for a login before this chapter. */
    LOAD_FAILURE_NEEDLOGIN,
    /** The server does not know the book. */
    BOOK_NOT_FIND,
    /** The server does not know the chapter. */
    CHAPTER_NOT_FOUNT,
    /** The chapter is paid and not bought; the order page is shown. */
    CHAPTER_NOTFREE,
    /** The book has no chapters. */
    NO_CHAPTERS,
    /** The chapter is locked behind an ad or coins; the unlock page is shown. */
    NO_JIESUO,
    /** There is no page after the last page of the last chapter. */
    NO_NEXT_CHAPTER,
    /** There is no page before the first page of the first chapter. */
    NO_PREV_CHAPTER
}

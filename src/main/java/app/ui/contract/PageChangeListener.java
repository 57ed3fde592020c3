/*
 * Callback contract for setting a current page index and a scroll position.
 */
package app.ui.contract;

public interface PageChangeListener {
    void setCurrentPage(int page);

    void setScrollPosition(int position);
}

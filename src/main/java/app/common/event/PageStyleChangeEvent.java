/*
 * Both flags are fixed at construction and read separately, so any of the four combinations can be
 * posted.
 */
package app.common.event;

/**
 * Posted on "ChangePageStyle" when the page style changes: nightMode when the new style is NIGHT,
 * updateChrome when the menus must switch between day and night colours too.
 */
public class PageStyleChangeEvent {
    public final boolean nightMode;
    public final boolean updateChrome;

    public PageStyleChangeEvent(boolean nightMode, boolean updateChrome) {
        this.nightMode = nightMode;
        this.updateChrome = updateChrome;
    }
}

/*
 * Immutable: a new event is built for each font change.
 */
package app.common.event;

/**
 * Posted on "FontChangeStyle" when the reader's font changes; style is the FontStyle ordinal.
 */
public class FontStyleChangeEvent {
    public final int style;

    public FontStyleChangeEvent(int style) {
        this.style = style;
    }
}

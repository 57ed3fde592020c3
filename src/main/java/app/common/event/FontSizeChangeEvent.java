/*
 * Immutable: a new event is built for each size change.
 */
package app.common.event;

/**
 * Posted on "FontSizeChange" when the reader's text size changes; size is in sp, -1 the default.
 */
public class FontSizeChangeEvent {
    public final int size;

    public FontSizeChangeEvent(int size) {
        this.size = size;
    }
}

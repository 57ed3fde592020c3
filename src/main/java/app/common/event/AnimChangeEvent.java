/*
 * Immutable: the value is fixed at construction, and receivers decode it themselves.
 */
package app.common.event;

/**
 * Posted on "AnimChange" when the page-turn mode changes; style is the AnimStyle ordinal.
 */
public class AnimChangeEvent {
    public final int style;

    public AnimChangeEvent(int style) {
        this.style = style;
    }
}

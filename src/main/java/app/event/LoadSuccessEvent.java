/*
 * Carries the url a page reported when it finished loading, unchanged.
 */
package app.event;

/**
 * Posted on the "loadSuccess" channel when a page reported that it finished loading; url is the
 * page's own url as it gave it.
 */
public class LoadSuccessEvent {
    public final String url;

    public LoadSuccessEvent(String url) {
        this.url = url;
    }
}

package app.event;

/**
 * Posted on the "RefreshAllWeb" channel when a page asked every web page to reload its data.
 */
public class RefreshAllEvent {
}

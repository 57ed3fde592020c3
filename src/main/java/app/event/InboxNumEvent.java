package app.event;

/**
 * Posted on the "InboxNum" channel with the number of unread inbox messages the page reported.
 */
public class InboxNumEvent {
    /**
     * The unread count is passed on as reported; nothing here checks its range.
     */
    public final int sum;

    public InboxNumEvent(int sum) {
        this.sum = sum;
    }
}

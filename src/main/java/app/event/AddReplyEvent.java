/*
 * Carries the uid the page gave, which observers get unchanged.
 */
package app.event;

/**
 * Posted on the "AddReply" channel when the page added a reply to a review.
 */
public class AddReplyEvent {
    public final String uid;

    public AddReplyEvent(String uid) {
        this.uid = uid;
    }
}

/*
 * Carries the bid the page gave, which observers get unchanged.
 */
package app.event;

/**
 * Posted on the "AddReviews" channel when the page added a review to a book.
 */
public class AddReviewsEvent {
    public final String bid;

    public AddReviewsEvent(String bid) {
        this.bid = bid;
    }
}

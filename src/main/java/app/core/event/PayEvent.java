/*
 * Immutable; because bid is a string, the no-book value "0" is compared as text, not as a number.
 */
package app.core.event;

/**
 * Posted on the "PaySuccess" channel when a purchase went through; bid is the book it was made
 * for, or "0" when it was not for a book.
 */
public class PayEvent {
    public final String bid;

    public PayEvent(String bid) {
        this.bid = bid;
    }
}

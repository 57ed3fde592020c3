package app.novel.event;

/**
 * Observed on "PaySuccess": a purchase went through.
 */
public class PaySuccessEvent {
}

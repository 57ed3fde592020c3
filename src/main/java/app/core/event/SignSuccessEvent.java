package app.core.event;

/**
 * Posted on "SignSuccess" after a daily check-in succeeded. It carries no data.
 */
public class SignSuccessEvent {
}

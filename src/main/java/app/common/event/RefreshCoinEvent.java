package app.common.event;

/**
 * Posted on "refreshCoin" when the coin balance changed and should be fetched again.
 */
public class RefreshCoinEvent {
}

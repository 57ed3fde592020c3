package app.novel.event;

/**
 * Observed on "ShowRedeemSuccess": VIP time was redeemed; time is the VIP time to show.
 */
public class RedeemSuccessEvent {
    /**
     * The VIP time is kept as the text it was given, not parsed.
     */
    public final String time;

    public RedeemSuccessEvent(String time) {
        this.time = time;
    }
}

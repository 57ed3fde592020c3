package app.common.event;

/**
 * Posted on the "VipTimeOver" channel when the ad-free VIP time has run out (isAdVip went from 1
 * to 0). Marker type with no fields; only its class carries meaning.
 */
public class VipTimeOverEvent {
}

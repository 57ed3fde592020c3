package app.novel.event;

/**
 * Observed on "VipTimeStart": ad-free VIP time has begun.
 */
public class VipTimeStartEvent {
}

package app.reader.event;

/**
 * An event that carries nothing: posted on the "VipTimeOver" channel when the ad VIP time runs out.
 */
public class BusEvent {
}

/*
 * Constructed from a discount string; the class declares no fields or methods.
 */
package app.model.holder;

public class DiscountEvent {
    public  DiscountEvent(String discount) {
    }
}

package app.gpay;

/**
 * The developer payload of a Google purchase, as the older pay screen's check takes it.
 */
public class GooglePayTag {
}

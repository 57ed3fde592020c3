package common.core.event;

/**
 * Posted on the "RefreshOfflineWeb" channel once a newer offline H5 bundle is in use. Marker type
 * with no fields; only its class carries meaning.
 */
public class RefreshOfflineWebEvent {
}

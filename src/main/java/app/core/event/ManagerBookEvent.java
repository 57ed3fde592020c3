package app.core.event;

/**
 * Posted on "ManagerBook" to put the favourites in manage mode. It carries no data.
 */
public class ManagerBookEvent {
}

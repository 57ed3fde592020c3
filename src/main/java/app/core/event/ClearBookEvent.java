package app.core.event;

/**
 * Posted on "ClearManagerBook" to leave the favourites' manage mode. It carries no data.
 */
public class ClearBookEvent {
}

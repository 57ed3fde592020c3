package app.core.event;

/**
 * Posted on "ClearManagerReadHistory" to leave the reading history's manage mode. It carries no data.
 */
public class ClearReadHistoryEvent {
}

package app.core.event;

/**
 * Posted on "ManagerReadHistory" to put the reading history in manage mode. It carries no data.
 */
public class ManagerReadHistoryEvent {
}

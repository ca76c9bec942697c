package dk.velrilia.projects.dmm.analytics.tracking;

/**
 * Interface definition for the contract that performs an operation with an event.
 */
public interface Tracker {
    /**
     * Client-facing method that tracks a given event.
     * @param eventName The name of the event
     */
    void track(String eventName);
}

package dk.velrilia.projects.dmm.analytics.tracking;

/**
 * Interface definition for a mechanism that performs the tracking of events.
 */
public interface Trackable {
    /**
     * Perform the actual tracking of an event.
     */
    void track();
}

package dk.velrilia.projects.dmm.analytics.tracking;

/**
 * Interface definition for a map containing implementations of
 * <code>Trackable</code> available in the application.
 */
public interface TrackableMap {
    /**
     * Retrieve a <code>Trackable</code> instance for a given event.
     * @param eventName The name of the event
     * @return A trackable instance
     */
    Trackable getTrackable(String eventName);
}

/*
 * Debug Tracker that looks each name up and only logs the result, sending nothing.
 */
package dk.velrilia.projects.dmm.analytics.tracking;

/**
 * Mechanism for tracking analytics events with logging only.
 */
public class LoggingTracker implements Tracker {
    private final TrackableMap trackableMap;

    public LoggingTracker(TrackableMap trackableMap) {
        this.trackableMap = trackableMap;
    }

    @Override
    public void track(String eventName) {
        // An unknown name logs null rather than failing, since no method is called on the lookup
        // result.
        timber.log.Timber.d("Would have tracked: %s", trackableMap.getTrackable(eventName));
    }
}

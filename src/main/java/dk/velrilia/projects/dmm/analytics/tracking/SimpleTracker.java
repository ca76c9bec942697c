/*
 * Tracker that looks the event name up and runs its trackable, logging a warning when that throws.
 */
package dk.velrilia.projects.dmm.analytics.tracking;

/**
 * Mechanism ready to perform the tracking of analytic events.
 */
public class SimpleTracker implements Tracker {

    private final TrackableMap trackableMap;

    public SimpleTracker(TrackableMap trackableMap) {
        this.trackableMap = trackableMap;
    }

    @Override
    public void track(String eventName) {
        // Also catches the NullPointerException from an unknown name; a throw from a
        // CompoundTrackable's first member skips the remaining ones.
        try {
            trackableMap.getTrackable(eventName).track();
        } catch (Exception e) {
            timber.log.Timber.w("AnalyticsTracker could not track event " + eventName);
        }
    }
}

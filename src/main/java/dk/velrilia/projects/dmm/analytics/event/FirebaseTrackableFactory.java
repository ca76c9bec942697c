/*
 * Builds Firebase-backed trackables that all share the one FirebaseAnalytics instance given at
 * construction, so callers pass only a screen name or an event's category, action and label.
 */
package dk.velrilia.projects.dmm.analytics.event;

import com.google.firebase.analytics.FirebaseAnalytics;

import dk.velrilia.projects.dmm.analytics.tracking.Trackable;

/**
 * A {@link Trackable} factory which creates {@link FirebaseAnalytics} event trackable.
 */

public class FirebaseTrackableFactory {

    private FirebaseAnalytics analytics;

    public FirebaseTrackableFactory(final FirebaseAnalytics analytics) {
        this.analytics = analytics;
    }

    public Trackable createScreenTrackable(final String screenName) {
        return new FirebaseScreenTrackable(screenName, analytics);
    }

    /**
     * Passes the three strings through unchanged, together with the shared analytics instance.
     */
    public Trackable createEventTrackable(final String category, final String action, final String label) {
        return new FirebaseEventTrackable(category, action, label, analytics);
    }

}

/*
 * Creates Google Analytics trackables that all send through the single Tracker given at
 * construction, so callers describe a screen or an event with plain strings.
 */
package dk.velrilia.projects.dmm.analytics.event;

import com.google.android.gms.analytics.Tracker;

import dk.velrilia.projects.dmm.analytics.tracking.Trackable;

/**
 * A {@link Trackable} factory which creates Google Analytics trackables.
 */

public class GoogleAnalyticsTrackableFactory {

    private final Tracker tracker;

    public GoogleAnalyticsTrackableFactory(final Tracker tracker) {
        this.tracker = tracker;
    }

    /**
     * Screen trackables set their name on this shared tracker when tracked, which changes its
     * state for every trackable made here.
     */
    public Trackable createScreenTrackable(final String screenName) {
        return new GoogleAnalyticsScreenTrackable(screenName, tracker);
    }

    public Trackable createEventTrackable(final String category, final String action, final String label) {
        return new GoogleAnalyticsEventTrackable(category, action, label, tracker);
    }

}

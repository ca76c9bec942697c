/*
 * Sends one Google Analytics event hit. The hit map is built once in the constructor from
 * category, action and label, and each track() call sends that same map through the tracker.
 */
package dk.velrilia.projects.dmm.analytics.event;

import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import dk.velrilia.projects.dmm.analytics.tracking.Trackable;

/**
 * Google Analytics event implementation of {@link Trackable}.
 */

public class GoogleAnalyticsEventTrackable implements Trackable {

    private final Tracker tracker;
    private final Map<String, String> event;

    public GoogleAnalyticsEventTrackable(final String category, final String action, final String label,
                                         final Tracker tracker) {
        this.tracker = tracker;
        // Event hit built from category, action and label
        this.event = new com.google.android.gms.analytics.HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build();
    }

    @Override
    public void track() {
        // Each call sends the same prebuilt map, so calling track() twice records the event twice.
        tracker.send(event);
    }

    @Override
    public String toString() {
        return "GoogleAnalyticsEventTrackable{" +
                "mEvent=" + event +
                '}';
    }
}

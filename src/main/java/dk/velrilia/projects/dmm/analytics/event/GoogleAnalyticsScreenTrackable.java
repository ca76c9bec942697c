/*
 * Sends a Google Analytics screen-view hit for one screen name. The hit map carries no screen of
 * its own, so track() first sets the name on the tracker and then sends the prebuilt map.
 */
package dk.velrilia.projects.dmm.analytics.event;

import com.google.android.gms.analytics.Tracker;

import java.util.Map;

import dk.velrilia.projects.dmm.analytics.tracking.Trackable;

/**
 * Google Analytics screen view implementation of {@link Trackable}.
 */

public class GoogleAnalyticsScreenTrackable implements Trackable {

    private final String screenName;
    /**
     * The tracker may be shared by other trackables from the same factory, and setScreenName in
     * track() changes its state for them too.
     */
    private final Tracker tracker;
    private final Map<String, String> event;

    public GoogleAnalyticsScreenTrackable(final String screenName, final Tracker tracker) {
        this.screenName = screenName;
        this.tracker = tracker;
        // This is an empty screen-view hit, so the screen name comes from the tracker's state at
        // send time.
        this.event = new com.google.android.gms.analytics.HitBuilders.ScreenViewBuilder().build();
    }

    @Override
    public void track() {
        // Hands the screen name to the tracker before sending the hit
        tracker.setScreenName(screenName);
        tracker.send(event);
    }

    @Override
    public String toString() {
        return "GoogleAnalyticsScreenTrackable{" +
                "mScreenName='" + screenName +
                "', mEvent=" + event +
                '}';
    }
}

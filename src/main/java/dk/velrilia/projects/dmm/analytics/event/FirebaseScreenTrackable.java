/*
 * Records a screen view as a Firebase VIEW_ITEM event. The screen name is held from construction
 * and only sent when track() runs, so one instance can be logged any number of times.
 */
package dk.velrilia.projects.dmm.analytics.event;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import dk.velrilia.projects.dmm.analytics.tracking.Trackable;

/**
 * Firebase implementation for a {@link Trackable} screen view.
 */

public class FirebaseScreenTrackable implements Trackable {

    private final String screenName;
    private final FirebaseAnalytics analytics;

    public FirebaseScreenTrackable(final String screenName, final FirebaseAnalytics analytics) {
        this.screenName = screenName;
        this.analytics = analytics;
    }

    @Override
    public void track() {
        final Bundle bundle = new Bundle();
        // Every instance sends the fixed category "screen", so the screen name in ITEM_NAME is the
        // only part that varies between these events.
        bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "screen");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, screenName);
        analytics.logEvent(FirebaseAnalytics.Event.VIEW_ITEM, bundle);
    }

    @Override
    public String toString() {
        return "FirebaseScreenTrackable{" +
                "mScreenName='" + screenName +
                '}';
    }

}

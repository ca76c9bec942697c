/*
 * Wraps one category, action and label triplet as a Firebase event. The constructor packs the
 * three strings into a Bundle under the keys category, action and label, and each track() call
 * logs that same Bundle under the fixed event name fa_event.
 */
package dk.velrilia.projects.dmm.analytics.event;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import dk.velrilia.projects.dmm.analytics.tracking.Trackable;

/**
 * Instance of a tracking event for firebase.
 */
public class FirebaseEventTrackable implements Trackable {
    private final Bundle params = new Bundle();
    private final FirebaseAnalytics firebaseAnalytics;

    public FirebaseEventTrackable(final String category, final String action, final String label,
                                  FirebaseAnalytics firebaseAnalytics) {
        this.firebaseAnalytics = firebaseAnalytics;
        params.putString("category", category);
        params.putString("action", action);
        params.putString("label", label);
    }

    @Override
    public void track() {
        // The Bundle is reused across calls, so repeated tracking sends identical parameters.
        firebaseAnalytics.logEvent("fa_event", params);
    }

    @Override
    public String toString() {
        return "FirebaseEventTrackable{" +
                "mEvent=" + params +
                '}';
    }
}

/*
 * Builds the analytics object graph. The Firebase and Google Analytics clients feed their
 * trackable factories. Those factories and the Application feed the EventTrackableMap. The map and
 * the flag from isDebug then decide which Tracker is handed out. The Provide...Factory classes
 * call these plain provider methods in that dependency order.
 */
package dk.velrilia.projects.dmm.analytics;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import dk.velrilia.projects.dmm.FeatureFlags;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.event.EventTrackableMap;
import dk.velrilia.projects.dmm.analytics.event.FirebaseTrackableFactory;
import dk.velrilia.projects.dmm.analytics.event.GoogleAnalyticsTrackableFactory;
import dk.velrilia.projects.dmm.analytics.tracking.LoggingTracker;
import dk.velrilia.projects.dmm.analytics.tracking.SimpleTracker;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;

/**
 * Module responsible for providing analytics dependencies.
 */
public class AnalyticsModule {
    public FirebaseAnalytics provideFirebaseAnalytics(Application application) {
        return FirebaseAnalytics.getInstance(application);
    }

    /**
     * The tracker's settings come from the analytics_tracker XML resource passed to newTracker.
     */
    public com.google.android.gms.analytics.Tracker provideGoogleTracker(Application application) {
        return GoogleAnalytics.getInstance(application)
                .newTracker(R.xml.analytics_tracker);
    }

    public Tracker provideTracker(boolean debug, EventTrackableMap trackableMap) {
        Tracker tracker;
        // With debug false, SimpleTracker runs each mapped trackable; with true, LoggingTracker
        // only logs what it would send. Both resolve names through the same map.
        if (!debug) {
            tracker = new SimpleTracker(trackableMap);
        } else {
            tracker = new LoggingTracker(trackableMap);
        }
        return tracker;
    }

    public EventTrackableMap provideTrackableMap(Application application, FirebaseTrackableFactory firebaseTrackableFactory,
                                                 GoogleAnalyticsTrackableFactory googleTrackableFactory) {
        return new EventTrackableMap(application, firebaseTrackableFactory, googleTrackableFactory);
    }

    public FirebaseTrackableFactory provideFirebaseTrackable(FirebaseAnalytics firebaseAnalytics) {
        return new FirebaseTrackableFactory(firebaseAnalytics);
    }

    public GoogleAnalyticsTrackableFactory provideGoogleTrackable(com.google.android.gms.analytics.Tracker tracker) {
        return new GoogleAnalyticsTrackableFactory(tracker);
    }

    /**
     * Reads the flag that decides whether events are tracked or only logged.
     * @return the flag value
     */
    boolean isDebug() {
        return FeatureFlags.DEBUG;
    }
}

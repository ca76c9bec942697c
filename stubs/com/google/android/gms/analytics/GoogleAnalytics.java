/*
 * Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics-impl is not served). It hands out trackers
 * that keep their hits in memory instead of sending them to Google.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The real one reads the tracking id and options from the XML resource; this tracker needs none of them. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}

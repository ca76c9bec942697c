/*
 * Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics-impl is not served). It hands out trackers
 * that keep their hits in memory instead of sending them to Google; one tracker per configuration (tracking id), so a
 * tracker asked for again is the one that holds the hits.
 */
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Map<Integer, Tracker> trackers = new HashMap<>();

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** The real one reads the tracking id and options from the XML resource; this tracker needs none of them. */
    public synchronized Tracker newTracker(int configResId) {
        // Unlike the real newTracker, which builds a new tracker each call, this reuses one per
        // id.
        if (!trackers.containsKey(configResId)) {
            trackers.put(configResId, new Tracker());
        }
        return trackers.get(configResId);
    }
}

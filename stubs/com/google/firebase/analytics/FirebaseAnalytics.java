/*
 * Stand-in for Firebase Analytics' FirebaseAnalytics (it needs Google Play services on the device; the served
 * play-services-measurement-api is AndroidX-era). Logged events are kept in memory (getLoggedEvents()) instead of
 * being uploaded.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<Pair<String, Bundle>> loggedEvents = new ArrayList<>();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (loggedEvents) {
            // Any name is kept; Firebase drops names not of 1–40 letters, digits or underscores.
            loggedEvents.add(Pair.create(name, params == null ? null : new Bundle(params)));
        }
        Log.d("FA", "event " + name + " " + params);
    }

    public List<Pair<String, Bundle>> getLoggedEvents() {
        synchronized (loggedEvents) {
            return new ArrayList<>(loggedEvents);
        }
    }

    public static class Event {
        public static final String VIEW_ITEM = "view_item";
    }

    public static class Param {
        public static final String ITEM_CATEGORY = "item_category";
        public static final String ITEM_NAME = "item_name";
    }
}

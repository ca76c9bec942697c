/*
 * Stand-in for Google Analytics' Tracker (not served). send() adds the tracker's own fields (the screen name) to the
 * hit, as the real one does, and keeps the hit in memory (getSentHits()) instead of sending it to Google.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final Map<String, String> fields = new HashMap<>();
    private final List<Map<String, String>> sentHits = new ArrayList<>();

    Tracker() {
    }

    public void setScreenName(String screenName) {
        fields.put("&cd", screenName);
    }

    public void send(Map<String, String> params) {
        // Only &cd is added; real hits also carry &tid and &cid.
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        synchronized (sentHits) {
            sentHits.add(Collections.unmodifiableMap(hit));
        }
        Log.d("GAv4", "hit " + hit);
    }

    public List<Map<String, String>> getSentHits() {
        synchronized (sentHits) {
            return new ArrayList<>(sentHits);
        }
    }
}

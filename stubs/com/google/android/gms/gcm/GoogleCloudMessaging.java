/*
 * Stand-in for Google Play services' GoogleCloudMessaging (GCM), which is not served and needs the Play services
 * app on a device. Only the members the SDK calls. Upstream messages cannot reach Google here: send() checks its
 * arguments and logs the message.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;

public class GoogleCloudMessaging {
    private static GoogleCloudMessaging instance;

    public static synchronized GoogleCloudMessaging getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleCloudMessaging();
        }
        return instance;
    }

    public void send(String to, String msgId, long timeToLive, Bundle data) throws IOException {
        if (to == null || msgId == null) {
            throw new IllegalArgumentException("Missing 'to' or 'msgId'");
        }
        Log.i("GCM", "upstream message " + msgId + " to " + to + " (ttl " + timeToLive + "s): " + data);
    }
}

/*
 * Stand-in for Google Play services' InstanceIDListenerService, which is not served. The system would call
 * onTokenRefresh() when the token must be renewed.
 */
package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}

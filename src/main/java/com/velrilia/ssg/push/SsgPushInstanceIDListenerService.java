/*
 * On an instance ID token refresh, registers again through the callback form of register with a
 * null callback, but only once Graph exists.
 */
package com.velrilia.ssg.push;

import com.google.android.gms.iid.InstanceIDListenerService;

public class SsgPushInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        Graph g = Graph.getInstance();
        if (g != null) {
            g.getPush().register(null);
        }
    }
}

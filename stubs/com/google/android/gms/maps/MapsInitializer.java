/*
 * Stand-in for Google Maps' MapsInitializer (Maps needs the Play services app on a device). The stand-in map needs no
 * set-up, so it reports SUCCESS (0).
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        return 0;
    }
}

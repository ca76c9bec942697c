/*
 * Stand-in for Google Play services' GoogleApiAvailability (the real one asks the Play services app on the device).
 * The stand-ins of the Play services APIs the app uses are always there, so the check reports SUCCESS (0).
 */
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return 0;
    }

    /** As the real one: missing (1), outdated (2), disabled (3) and invalid (9) services can be fixed by the user. */
    public boolean isUserResolvableError(int errorCode) {
        return errorCode == 1 || errorCode == 2 || errorCode == 3 || errorCode == 9;
    }
}

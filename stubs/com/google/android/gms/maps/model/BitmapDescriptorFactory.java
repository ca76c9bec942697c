/*
 * Stand-in for Google Maps' BitmapDescriptorFactory (Maps needs the Play services app on a device).
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {

    private BitmapDescriptorFactory() {
    }

    /**
     * Maps throws here until it is initialized; this stub never does.
     */
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}

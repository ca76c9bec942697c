/*
 * Stand-in for Google Maps' CameraUpdateFactory (Maps needs the Play services app on a device).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            throw new NullPointerException("cameraPosition");
        }
        return new CameraUpdate(cameraPosition);
    }
}

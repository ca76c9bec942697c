/*
 * Stand-in for Google Maps' CameraUpdate (Maps needs the Play services app on a device): where the camera goes.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}

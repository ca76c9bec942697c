/*
 * Stand-in for Google Maps' Projection (Maps needs the Play services app on a device): what the camera shows, from
 * its target and zoom and the map view's size, in Web Mercator with 256 dp tiles as the real map uses.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final VisibleRegion visibleRegion;

    Projection(CameraPosition camera, float widthDp, float heightDp) {
        double worldSize = 256 * Math.pow(2, camera.zoom);
        double x = (camera.target.longitude + 180) / 360 * worldSize;
        double sinLatitude = Math.sin(Math.toRadians(camera.target.latitude));
        double y = (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * worldSize;
        LatLng southwest = toLatLng(x - widthDp / 2, y + heightDp / 2, worldSize);
        LatLng northeast = toLatLng(x + widthDp / 2, y - heightDp / 2, worldSize);
        visibleRegion = new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    private static LatLng toLatLng(double x, double y, double worldSize) {
        double n = Math.PI - 2 * Math.PI * Math.min(Math.max(y, 0), worldSize) / worldSize;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(n))), x / worldSize * 360 - 180);
    }

    public VisibleRegion getVisibleRegion() {
        return visibleRegion;
    }
}

/*
 * Stand-in for Google Maps' VisibleRegion (Maps needs the Play services app on a device). The stand-in map has no
 * tilt or bearing, so the region is its bounding box.
 */
package com.google.android.gms.maps.model;

/**
 * Maps' VisibleRegion also has nearLeft, nearRight, farLeft and farRight; this stub does not.
 */
public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}

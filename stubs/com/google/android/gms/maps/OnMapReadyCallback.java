/*
 * Stand-in for Google Maps' OnMapReadyCallback (Maps needs the Play services app on a device).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}

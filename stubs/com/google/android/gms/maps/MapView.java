/*
 * Stand-in for Google Maps' MapView (Maps needs the Play services app on a device). It draws nothing: it hands its
 * GoogleMap to getMapAsync() callers on the main thread, keeps the camera across onSaveInstanceState()/onCreate(),
 * and drops pending map callbacks on onDestroy().
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public class MapView extends FrameLayout {
    private static final String STATE_CAMERA = "com.google.android.gms.maps.MapView.camera";

    final Handler handler = new Handler(Looper.getMainLooper());
    private final GoogleMap map = new GoogleMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onCreate(Bundle savedInstanceState) {
        Bundle state = savedInstanceState != null ? savedInstanceState.getBundle(STATE_CAMERA) : null;
        if (state != null) {
            map.setCamera(new CameraPosition(new LatLng(state.getDouble("latitude"), state.getDouble("longitude")),
                    state.getFloat("zoom"), state.getFloat("tilt"), state.getFloat("bearing")));
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        CameraPosition camera = map.getCameraPosition();
        Bundle state = new Bundle();
        state.putDouble("latitude", camera.target.latitude);
        state.putDouble("longitude", camera.target.longitude);
        state.putFloat("zoom", camera.zoom);
        state.putFloat("tilt", camera.tilt);
        state.putFloat("bearing", camera.bearing);
        outState.putBundle(STATE_CAMERA, state);
    }

    /**
     * Empty: there is no drawing to start or stop, unlike the real view.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        handler.removeCallbacksAndMessages(null);
    }

    public void onLowMemory() {
    }

    /** Calls back on the main thread with the map; the map then reports its first camera idle, as the real one does once loaded. */
    public void getMapAsync(final OnMapReadyCallback callback) {
        handler.post(() -> {
            callback.onMapReady(map);
            handler.post(map::notifyCameraIdle);
        });
    }
}

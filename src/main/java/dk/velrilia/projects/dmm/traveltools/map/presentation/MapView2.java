/*
 * Defines what a map screen must offer its presenter: a stream of camera changes, camera and
 * marker control, selection and suggestion display, and the my-location toggle, plus error display
 * inherited from ErrorView.
 */
package dk.velrilia.projects.dmm.traveltools.map.presentation;

import android.support.v4.util.Pair;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;

import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.traveltools.suggestions.model.Suggestion;

import rx.Observable;

interface MapView2 extends ErrorView {
  /**
   * Each emission pairs the camera's LatLngBounds with a Float value.
   */
  Observable<Pair<LatLngBounds, Float>> observeCameraChanges();

  void clearSelection();

  float getZoomLevel();

  void refreshMap();

  com.google.android.gms.maps.model.Marker addMarker(com.google.android.gms.maps.model.MarkerOptions marker);

  void animateCamera(CameraPosition position, int duration);

  void showSuggestion(Suggestion suggestion);

  void setMyLocationEnabled(boolean status);
}

/*
 * Drives the map screen: it loads and draws stop markers for the visible area, centres the camera
 * on the user's location and handles stop selection. onMapReady starts two pipelines: one that
 * gates location on Play Services, permission and device settings, and one that turns each camera
 * idle event at zoom 14 or higher into a stop search. Results arrive in the two inner subscribers,
 * which touch the view only while one is attached. The selected stop id and the marker list are
 * shared between camera handling, marker clearing and marker drawing, so the selected marker
 * survives refreshes. All subscriptions go into one composite that clearView empties.
 */
package dk.velrilia.projects.dmm.traveltools.map.presentation;

import android.annotation.SuppressLint;
import android.location.Location;
import android.support.v4.util.Pair;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.velrilia.common.reactive.subscriber.CommandSubscriber;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.LocationGate;
import dk.velrilia.projects.dmm.common.NetworkObserver;
import dk.velrilia.projects.dmm.common.PlayServicesManager;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.traveltools.map.loader.LocationUpdates;
import dk.velrilia.projects.dmm.traveltools.map.loader.StopsLoader;
import dk.velrilia.projects.dmm.traveltools.map.stop.Stop;
import dk.velrilia.projects.dmm.traveltools.suggestions.model.Suggestion;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

public class MapsPresenter extends WeakViewHolder<MapView2> {

  private final StopsLoader stopRepository;
  private final LocationUpdates nearbyStopRepository;
  private Tracker analytics;
  private final LocationGate locationProvider;
  private final PlayServicesManager gpsState;
  private final NetworkObserver loginState;
  /**
   * Tag of the marker the user picked; clearMarkers keeps this marker and the stop drawing skips
   * it, so it is never removed or duplicated.
   */
  private String selectedStopId;
  /**
   * Markers currently on the map, each tagged with its stop id; created in onMapReady, so
   * clearMarkers must not run before that.
   */
  private List<Marker> markers;
  /**
   * Last stop list drawn; onStopSelected looks stops up here by id.
   */
  private List<Stop> stops;
  /**
   * Composite holder for every subscription; clear unsubscribes them all yet stays usable, so a
   * later setView can add new ones.
   */
  private CompositeSubscription subscriptions;

  @Inject
  MapsPresenter(
      StopsLoader stopsLoader,
      LocationUpdates nearbyStopRepository,
      Tracker analytics,
      LocationGate locationProvider,
      PlayServicesManager gpsState,
      NetworkObserver loginState) {
    this.stopRepository = stopsLoader;
    this.nearbyStopRepository = nearbyStopRepository;
    this.analytics = analytics;
    this.locationProvider = locationProvider;
    this.gpsState = gpsState;
    this.loginState = loginState;
    this.subscriptions = new CompositeSubscription();
  }

  void onMapReady() {
    // A fresh list is created each time the map becomes ready, so markers from an earlier map are
    // not tracked.
    markers = new ArrayList<>();
    requestLocation();
    if (hasView()) {
      Subscription subscription = getView()
          .observeCameraChanges()
          .filter(new Func1<Pair<LatLngBounds, Float>, Boolean>() {
            @Override
            public Boolean call(Pair<LatLngBounds, Float> cameraChanges) {
              boolean result;
              // Only zoom 14 or higher lets a search through; for example zoom 13.5 is dropped
              // here and clears the map.
              if (cameraChanges.second >= 14) {
                result = true;
              } else {
                if (hasView()) {
                  // clearMarkers runs before the id is reset, so the selected marker is kept in
                  // the list while every other marker is removed.
                  clearMarkers();
                  selectedStopId = null;
                }
                result = false;
              }
              return result;
            }
          })
          .switchMap(new Func1<Pair<LatLngBounds, Float>, Observable<List<Stop>>>() {
            @Override
            public Observable<List<Stop>> call(Pair<LatLngBounds, Float> cameraPosition) {
              LatLngBounds suggestedBounds = cameraPosition.first;
              // The search radius is the centre-to-corner distance, passed as a string along with
              // the bounds' centre.
              String distance = String.valueOf(calculateDistance(suggestedBounds));
              stopRepository.setSearchArea(
                  distance,
                  suggestedBounds.getCenter());
              // The loader is configured first and then observed, so the stream reflects the area
              // just set.
              return stopRepository.observe();
            }
          })
          .subscribe(new StopsSubscriber());

      subscriptions.add(subscription);
    }
  }

  // Great-circle distance in metres from the center of the bounds to its corner
  private double calculateDistance(LatLngBounds cameraPosition) {
    // Measures from the centre to the north-east corner, which is the distance from the middle to
    // the far edge of the visible region.
    LatLng start = cameraPosition.getCenter();
    LatLng end = cameraPosition.northeast;
    double deltaLon = end.longitude / 57.2958 - start.longitude / 57.2958;
    double firstLat = end.latitude / 57.2958;
    double secLat = start.latitude / 57.2958;
    // Spherical law of cosines: the sines of both latitudes plus the cosines of both latitudes
    // times the cosine of the longitude gap give the cosine of the central angle, and acos
    // recovers the angle.
    double cal = (Math.sin(secLat) * Math.sin(firstLat) + Math.cos(secLat) * Math.cos(firstLat) * Math.cos(deltaLon));
    cal = Math.acos(cal);
    // The angle is scaled by the two constants into the unit the comment above names.
    cal = cal * 6378.8;
    return cal * 1000;
  }

  private void requestLocation() {
    // Each Play Services availability change restarts the whole chain through switchMap, dropping
    // any earlier permission or location step.
    Subscription subscription = gpsState
        .availability()
        .switchMap(new Func1<Boolean,
            Observable<Location>>() {
              @Override
              public Observable<Location> call(Boolean isAvailable) {
                Observable<Location> result;
                if (isAvailable) {
                  result = locationProvider.getLocationPermission()
                      .switchMap(new Func1<Boolean, Observable<Location>>() {
                        @SuppressLint("MissingPermission")
                        @Override
                        public Observable<Location> call(Boolean isGranted) {
                          Observable<Location> result;
                          if (isGranted) {
                            result = locationProvider
                                .dismissOnLocationChange()
                                .switchMap(new Func1<Boolean, Observable<Location>>() {
                                  @Override
                                  public Observable<Location> call(Boolean gpsState) {
                                    Observable<Location> result;
                                    if (gpsState && hasView()) {
                                      getView().setMyLocationEnabled(true);
                                      // Only the first location is taken, so the camera centres
                                      // once per pass and not on every later fix.
                                      result = nearbyStopRepository.observe()
                                          .take(1);
                                    } else {
                                      // When the location check reports false or no view is
                                      // attached, the result depends on the device setting:
                                      // disabled gives an error, enabled gives an empty stream
                                      // that ends with no camera move.
                                      result = locationProvider.getLocationEnabled().switchMap(new Func1<Boolean, Observable<Location>>() {
                                        @Override
                                        public Observable<Location> call(Boolean locationEnabled) {
                                          Observable<Location> result;
                                          if (!locationEnabled) {
                                            result = Observable.error(new LocationGate.LocationException(LocationGate.LocationException.FailureReason.GPS_NOT_ENABLED));
                                          } else {
                                            result = Observable.empty();
                                          }
                                          return result;
                                        }
                                      });
                                    }
                                    return result;
                                  }
                                });
                          } else {
                            // A denied permission ends the stream with an error that
                            // LocationSubscriber turns into clearing the selection.
                            result = Observable.error(new LocationGate.LocationException(LocationGate.LocationException.FailureReason.LOCATION_PERMISSION_DENIED));
                          }
                          return result;
                        }
                      });
                } else {
                  // Missing or outdated Play Services fails the same way, before any permission is
                  // asked for.
                  result = Observable.error(new LocationGate.LocationException(LocationGate.LocationException.FailureReason.PLAY_SERVICES_OUTDATED_OR_NOT_AVAILABLE));
                }
                return result;
              }
            })
        .subscribe(new LocationSubscriber());

    subscriptions.add(subscription);
  }

  void onCameraMoved(int reason) {
    // Camera moves started by a gesture or an API animation drop the selection
    if (reason == 1 || reason == 2) {
      selectedStopId = null;
    }
  }

  /**
   * Stores the tag as the selection, then centres on the marker at the current zoom, since a zoom
   * of 0 means keep the current level.
   */
  void onMarkerSelected(Marker markerId) {
    selectedStopId = (String) markerId.getTag();
    moveCamera(new LatLng(markerId.getPosition().latitude, markerId.getPosition().longitude), 0);
  }

  @Override
  public void setView(MapView2 view) {
    super.setView(view);
    // Every view attach records a screen view.
    analytics.track("nav_travel_tools_maps");

    Subscription subscription = loginState.observeConnectivity()
        .subscribe(new CommandSubscriber<Boolean>() {
          @Override
          public void onNext(Boolean obs) {
            // Only a false connectivity value reaches the view, which then shows the network error
            // dialog.
            if (!obs) {
              getView().refreshMap();
            }
          }
        });

    subscriptions.add(subscription);
  }

  @Override
  public void clearView(boolean volatil) {
    // Subscriptions are cleared before the base class drops the view, so no callback runs against
    // a detached view.
    subscriptions.clear();
    super.clearView(volatil);
  }

  void onStopSelected(String id) {
    // Returns null when the id is not in the last drawn list or no stops have loaded yet; the null
    // is passed on to Suggestion.fromStop.
    Stop selectedStop = findStopById(id);
    Suggestion suggestion = Suggestion.fromStop(selectedStop);

    getView().showSuggestion(suggestion);
  }

  private Stop findStopById(String aId) {
    if (stops != null) {
      for (Stop aStop : stops) {
        // Compares by id only, so the first stop with a matching id wins.
        if (aStop.id().equals(aId)) {
          return aStop;
        }
      }
    }
    return null;
  }

  private void clearMarkers() {
    Marker selectedMarker = null;
    // Example: with markers tagged A, B, C and selection B, A and C are removed from the map and
    // the list becomes just [B].
    for (Marker marker : markers) {
      // getTag is called only when a selection exists, so untagged markers are harmless while
      // nothing is selected.
      if (selectedStopId != null && marker.getTag().equals(selectedStopId)) {
        selectedMarker = marker;
      } else {
        marker.remove();
      }
    }
    markers = new ArrayList<>();
    if (selectedMarker != null) {
      markers.add(selectedMarker);
    }
  }

  private void moveCamera(LatLng gpsLocation, float zoom) {
    // Zero is a sentinel for keeping the current zoom level rather than a real zoom.
    if (zoom == 0) {
      zoom = getView().getZoomLevel();
    }
    CameraPosition cameraPosition = CameraPosition.builder()
        .target(gpsLocation)
        .zoom(zoom)
        .build();
    // Each move animates over 150 milliseconds.
    getView().animateCamera(cameraPosition, 150);
  }

  private class LocationSubscriber extends CommandSubscriber<Location> {
    @Override
    public void onNext(Location location) {
      if (hasView()) {
        // The my-location layer is turned on even when the location itself is null.
        getView().setMyLocationEnabled(true);
        if (location != null) {
          LatLng loc = new LatLng(location.getLatitude(), location.getLongitude());
          // A real location centres the camera at zoom 17, which is above the threshold of 14, so
          // the next camera idle loads stops there.
          moveCamera(loc, 17);
        }
      }
    }

    @Override
    public void onError(Throwable e) {
      if (hasView()) {
        // Any error switches the my-location layer off; only the three location failures listed
        // below also pop back to the root screen.
        getView().setMyLocationEnabled(false);
        if (e instanceof LocationGate.LocationException) {
          LocationGate.LocationException locationException = (LocationGate.LocationException) e;
          if (locationException.reason == LocationGate.LocationException.FailureReason.GPS_NOT_ENABLED
              || locationException.reason == LocationGate.LocationException.FailureReason.LOCATION_PERMISSION_DENIED
              || locationException.reason == LocationGate.LocationException.FailureReason.PLAY_SERVICES_OUTDATED_OR_NOT_AVAILABLE) {
            getView().clearSelection();
          }
        }
      }
    }
  }

  private class StopsSubscriber extends CommandSubscriber<List<Stop>> {
    @Override
    public void onNext(List<Stop> stopList) {
      if (hasView()) {
        // Old markers are removed first, except the selected one, and then the new list replaces
        // the old one.
        clearMarkers();
        stops = stopList;
        for (Stop stop : stopList) {
          // Starts with the stop icon, so UNKNOWN and other types still get the stop drawable.
          int resId = R.drawable.ic_travel_tools_marker_stop;
          if (stop.type()
              .equals(Stop.StopType.STATION)) {
            resId = R.drawable.ic_travel_tools_marker_station;
          } else if (stop.type()
              .equals(Stop.StopType.STOP)) {
            resId = R.drawable.ic_travel_tools_marker_stop;
          } else if (stop.type()
              .equals(Stop.StopType.METRO)) {
            resId = R.drawable.ic_travel_tools_marker_metro;
          }

          MarkerOptions markerOptions = new MarkerOptions()
              .title(stop.name())
              .position(stop.latLng())
              .icon(BitmapDescriptorFactory.fromResource(resId));

          // The selected stop is skipped because clearMarkers already kept its marker, so drawing
          // it again would add a duplicate.
          if (selectedStopId != null && stop.id()
              .equals(selectedStopId)) {
            continue;
          }
          Marker marker = getView().addMarker(markerOptions);
          // The stop id goes in the tag so clicks and clearMarkers can map a marker back to its
          // stop.
          marker.setTag(stop.id());
          markers.add(marker);
        }
      }
    }
  }
}

/*
 * Hosts the map screen and acts as the view half of the map presenter. The map view is started
 * once per view, either on first attach or from saved state, and its async callback wires camera,
 * marker and info-window listeners before telling the presenter the map is ready. Camera idle
 * events are pushed into a replaying relay that the presenter observes. Presenter calls come back
 * as camera animation, marker adding, navigation to the trip screen or an error dialog. Teardown
 * in onDestroyView stops the low-memory subscription, shuts down the map view and dismisses any
 * dialog.
 */
package dk.velrilia.projects.dmm.traveltools.map.presentation;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.jakewharton.rxrelay.SerializedRelay;

import dagger.android.AndroidInjector;

import dk.velrilia.projects.dmm.ActivitySource;
import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.MvpLifecycleListener;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.traveltools.suggestions.model.Suggestion;
import dk.velrilia.projects.dmm.traveltools.trips.presentation.TripsController;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class MapsController extends BaseToolbarController
    implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback, MapView2 {

  @Inject
  MapsPresenter presenter;
  @Inject
  ActivitySource navigator;
  @BindView(R.id.mapView)
  MapView mapView;
  private GoogleMap googleMap;
  /**
   * Holds the latest visible bounds and zoom; the behaviour relay replays the newest value to a
   * late subscriber, and wrapping it serialises calls from different threads.
   */
  private final SerializedRelay<Pair<LatLngBounds, Float>, Pair<LatLngBounds, Float>> cameraBoundsSubject =
      new SerializedRelay<>(com.jakewharton.rxrelay.BehaviorRelay.create());
  private Subscription mainSubscription;
  /**
   * Stays true until the map has been started for the current view, so that only one of preAttach
   * and onRestoreViewState starts it.
   */
  private boolean needsInitialCenter = true;
  private AlertDialog errorDialog;

  @Override
  protected Controller.LifecycleListener createLifecycleListener() {
    // The listener built on this controller ties the presenter to this view; preAttach below adds
    // the one-off map start before the base listener runs.
    return new MvpLifecycleListener<MapView2, MapsPresenter>(this) {
      @Override
      public void preAttach(Controller controller, View view) {
        if (needsInitialCenter) {
          // Starts the map with no saved state; when onRestoreViewState has already started it,
          // the flag is false and this is skipped.
          initMap(getView().getContext(), null);
          needsInitialCenter = false;
        }

        super.preAttach(controller, view);
      }
    };
  }

  @Override
  protected int getTitleResId() {
    return R.string.travel_tools_title;
  }

  @Override
  protected void onSaveViewState(View view, Bundle savedViewState) {
    // Lets the map view store its own state in the same bundle that onRestoreViewState later
    // passes back to initMap.
    mapView.onSaveInstanceState(savedViewState);
    super.onSaveViewState(view, savedViewState);
  }

  @Override
  protected void onDestroyView(View view) {
    // Stops the activity-event subscription so it no longer calls onLowMemory on a map view that
    // is about to be destroyed.
    if (mainSubscription != null && !mainSubscription.isUnsubscribed()) {
      mainSubscription.unsubscribe();
    }
    // Pauses before destroying, balancing the onResume done in initMap.
    mapView.onPause();
    mapView.onDestroy();
    // Dismissing here keeps a dialog from outliving the view whose context built it.
    if (errorDialog != null) {
      errorDialog.dismiss();
    }
    super.onDestroyView(view);
  }

  @Override
  public void setMyLocationEnabled(boolean enabled) {
    // The SecurityException is logged and swallowed, so the my-location layer just stays in its
    // previous state when permission is missing.
    try {
      googleMap.setMyLocationEnabled(enabled);
    } catch (SecurityException e) {
      timber.log.Timber.w(e, "Unexpected scenario where location permission was never granted.");
    }
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    // Called from getMapAsync in initMap; every other map-dependent method here assumes this field
    // is set, so they should only run after this callback.
    this.googleMap = googleMap;
    this.googleMap.setOnCameraMoveStartedListener((GoogleMap.OnCameraMoveStartedListener) this);
    // A fresh adapter is built per map, inflating its popup layout with the activity's inflater.
    this.googleMap.setInfoWindowAdapter(new MapInfoWindowAdapter(getActivity().getLayoutInflater()));
    this.googleMap.setOnCameraIdleListener((GoogleMap.OnCameraIdleListener) this);
    this.googleMap.setOnMarkerClickListener((GoogleMap.OnMarkerClickListener) this);
    this.googleMap.setOnInfoWindowClickListener((GoogleMap.OnInfoWindowClickListener) this);
    this.googleMap.setBuildingsEnabled(true);
    // The presenter is told only after all listeners are in place, so camera and marker events it
    // starts are already routed back here.
    this.getMapsPresenter().onMapReady();
  }

  @Override
  public void animateCamera(CameraPosition position, int durationMillis) {
    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), durationMillis, null);
  }

  @Override
  public Observable<Pair<LatLngBounds, Float>> observeCameraChanges() {
    return cameraBoundsSubject.asObservable();
  }

  @Override
  public void onCameraIdle() {
    // Each time the camera stops, the visible region and zoom are pushed to the relay; the
    // presenter filters these by zoom and loads stops for the bounds.
    cameraBoundsSubject.call(new Pair<>(googleMap.getProjection().getVisibleRegion().latLngBounds, googleMap.getCameraPosition().zoom));
  }

  @Override
  public void onCameraMoveStarted(int i) {
    // The map's move reason code is passed on unchanged; the presenter decides which codes drop
    // the selection.
    getMapsPresenter().onCameraMoved(i);
  }

  @Override
  public boolean onMarkerClick(Marker marker) {
    // Returning true consumes the click and skips the map's default handling, so the info window
    // is shown here and the presenter centres the camera itself.
    marker.showInfoWindow();
    getMapsPresenter().onMarkerSelected(marker);
    return true;
  }

  @Override
  public float getZoomLevel() {
    return googleMap.getCameraPosition().zoom;
  }

  @Override
  public void onInfoWindowClick(Marker marker) {
    // The tag holds the stop id the presenter set when it added the marker.
    getMapsPresenter().onStopSelected((String) marker.getTag());
  }

  @Override
  public Marker addMarker(MarkerOptions marker) {
    return googleMap.addMarker(marker);
  }

  @Override
  public void showSuggestion(Suggestion suggestion) {
    // Navigation uses the parent controller's router, pushing the trip screen on top with a fade
    // both in and out.
    getParentController().getRouter()
        .pushController(RouterTransaction.with(new TripsController(suggestion))
            .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
            .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));
  }

  @Override
  public void clearSelection() {
    // Popping the parent router to its root removes any trip screen pushed by showSuggestion.
    getParentController().getRouter().popToRoot();
  }

  @Override
  public void refreshMap() {
    // Builds a new dialog only when none is on screen, so repeated offline events show a single
    // dialog.
    if (errorDialog == null || !errorDialog.isShowing()) {
      // Not cancelable, so the only way out is the neutral button, which just dismisses it.
      errorDialog = new AlertDialog.Builder(getView().getContext())
          .setCancelable(false)
          .setTitle(R.string.error_generic_title)
          .setMessage(R.string.error_generic_network)
          .setNeutralButton(R.string.generic_button_accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              dialogInterface.dismiss();
            }
          }).show();
    }
  }

  public MapsPresenter getMapsPresenter() {
    return presenter;
  }

  @Override
  public WeakViewHolder getPresenter() {
    // The MVP listener reaches the presenter through this method.
    return getMapsPresenter();
  }

  @Override
  protected View inflateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.controller_travel_tools_map, container, false);
  }

  private void initMap(Context context, Bundle savedInstanceState) {
    // The map library is initialised before the view's onCreate, and onResume follows straight
    // after so the map draws without waiting for the activity's own callbacks.
    MapsInitializer.initialize(context);
    mapView.onCreate(savedInstanceState);
    mapView.getMapAsync(this);
    mapView.onResume();

    // Every activity event, whatever its type, is forwarded to the map view as a low-memory call.
    mainSubscription = navigator.observeActivities()
        .subscribe(new Action1<MainActivity.ActivityEvent>() {
          @Override
          public void call(MainActivity.ActivityEvent activityEvent) {
            mapView.onLowMemory();
          }
        });
  }

  @Override
  protected void onRestoreViewState(View view, Bundle savedViewState) {
    // Starts the map from the saved bundle and clears the flag so preAttach does not start it
    // again.
    initMap(getView().getContext(), savedViewState);
    needsInitialCenter = false;

    super.onRestoreViewState(view, savedViewState);
  }

  @Override
  protected void onAttach(View view) {
    super.onAttach(view);
  }

  @Override
  protected void onViewInflated(View view) {
    super.onViewInflated(view);
  }

  @Override
  public void onContextAvailable(Context context) {
    // Dependencies are injected as soon as a context exists, before the view and presenter are
    // wired together.
    InjectorLookup.inject(this);
  }

  public interface MapsComponent extends AndroidInjector<MapsController> {
    abstract class Builder extends AndroidInjector.Builder<MapsController> {
    }
  }
}

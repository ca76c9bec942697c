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
import com.jakewharton.b.g_2;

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
    implements GoogleMap.c_3, GoogleMap.d_2, GoogleMap.e_2, GoogleMap.f_2, OnMapReadyCallback, MapsView {

  @Inject
  MapsPresenter presenter;
  @Inject
  ActivitySource navigator;
  @BindView(R.id.mapView)
  MapView mapView;
  private GoogleMap googleMap;
  private final g_2<Pair<LatLngBounds, Float>, Pair<LatLngBounds, Float>> cameraBoundsSubject =
      new g_2<>(com.jakewharton.b.a_2.a());
  private Subscription mainSubscription;
  private boolean needsInitialCenter = true;
  private AlertDialog errorDialog;

  @Override
  protected Controller.LifecycleListener createLifecycleListener() {
    return new MvpLifecycleListener<MapsView, MapsPresenter>(this) {
      @Override
      public void b(Controller controller, View view) {
        if (needsInitialCenter) {
          initMap(f().getContext(), null);
          needsInitialCenter = false;
        }

        super.b(controller, view);
      }
    };
  }

  @Override
  protected int getTitleResId() {
    return R.string.travel_tools_title;
  }

  @Override
  protected void a(View view, Bundle savedViewState) {
    mapView.b(savedViewState);
    super.a(view, savedViewState);
  }

  @Override
  protected void a(View view) {
    if (mainSubscription != null && !mainSubscription.isUnsubscribed()) {
      mainSubscription.unsubscribe();
    }
    mapView.b();
    mapView.c();
    if (errorDialog != null) {
      errorDialog.dismiss();
    }
    super.a(view);
  }

  @Override
  public void setMyLocationEnabled(boolean enabled) {
    try {
      googleMap.b(enabled);
    } catch (SecurityException e) {
      g.a.a_2.a(e, "Unexpected scenario where location permission was never granted.");
    }
  }

  @Override
  public void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;
    this.googleMap.a((GoogleMap.d_2) this);
    this.googleMap.a(new MapInfoWindowAdapter(g().getLayoutInflater()));
    this.googleMap.a((GoogleMap.c_3) this);
    this.googleMap.a((GoogleMap.f_2) this);
    this.googleMap.a((GoogleMap.e_2) this);
    this.googleMap.a(true);
    this.getMapsPresenter().onMapReady();
  }

  @Override
  public void animateCamera(CameraPosition position, int durationMillis) {
    googleMap.animateCamera(CameraUpdateFactory.newCameraPosition(position), durationMillis, null);
  }

  @Override
  public Observable<Pair<LatLngBounds, Float>> observeCameraChanges() {
    return cameraBoundsSubject.e();
  }

  @Override
  public void a() {
    cameraBoundsSubject.call(new Pair<>(googleMap.b().a().e, googleMap.getCameraPosition().b));
  }

  @Override
  public void a(int i) {
    getMapsPresenter().onCameraMoved(i);
  }

  @Override
  public boolean b(Marker marker) {
    marker.d();
    getMapsPresenter().onMarkerSelected(marker);
    return true;
  }

  @Override
  public float getZoomLevel() {
    return googleMap.getCameraPosition().b;
  }

  @Override
  public void a(Marker marker) {
    getMapsPresenter().onStopSelected((String) marker.getTag());
  }

  @Override
  public Marker addMarker(MarkerOptions marker) {
    return googleMap.addMarker(marker);
  }

  @Override
  public void showSuggestion(Suggestion suggestion) {
    j().n_()
        .a(RouterTransaction.with(new TripsController(suggestion))
            .a(new com.bluelinelabs.conductor.a.b_2())
            .b(new com.bluelinelabs.conductor.a.b_2()));
  }

  @Override
  public void clearSelection() {
    j().n_().m();
  }

  @Override
  public void refreshMap() {
    if (errorDialog == null || !errorDialog.isShowing()) {
      errorDialog = new AlertDialog.Builder(f().getContext())
          .a(false)
          .a(R.string.error_generic_title)
          .b(R.string.error_generic_network)
          .c(R.string.generic_button_accept, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
              dialogInterface.dismiss();
            }
          }).c();
    }
  }

  public MapsPresenter getMapsPresenter() {
    return presenter;
  }

  @Override
  public WeakViewHolder getPresenter() {
    return getMapsPresenter();
  }

  @Override
  protected View inflateView(LayoutInflater inflater, ViewGroup container) {
    return inflater.inflate(R.layout.controller_travel_tools_map, container, false);
  }

  private void initMap(Context context, Bundle savedInstanceState) {
    MapsInitializer.initialize(context);
    mapView.a(savedInstanceState);
    mapView.getMapAsync(this);
    mapView.a();

    mainSubscription = navigator.observeActivities()
        .c(new Action1<MainActivity.ActivityEvent>() {
          @Override
          public void call(MainActivity.ActivityEvent activityEvent) {
            mapView.d();
          }
        });
  }

  @Override
  protected void b(View view, Bundle savedViewState) {
    initMap(f().getContext(), savedViewState);

    super.b(view, savedViewState);
  }

  @Override
  protected void b(View view) {
    super.b(view);
  }

  @Override
  protected void onViewInflated(View view) {
    super.onViewInflated(view);
  }

  @Override
  public void onContextAvailable(Context context) {
    InjectorLookup.inject(this);
  }

  public interface MapsComponent extends AndroidInjector<MapsController> {
    abstract class Builder extends AndroidInjector.Builder<MapsController> {
    }
  }
}

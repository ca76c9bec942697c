/*
 * Reports whether the GPS location provider is enabled as a stream of booleans: the current state
 * first, then a fresh reading after each providers-changed broadcast. The scheduler provider goes
 * to the command base class.
 */
package dk.velrilia.projects.dmm.common.location;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import com.velrilia.common.reactive.broadcast.BroadcastObservable;
import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;

import rx.Observable;

public class GpsStatus extends Command<Boolean> {

  private final Application app;
  private final LocationManager locationManager;

  GpsStatus(final Application app, final SchedulerProvider schedulerProvider,
      final LocationManager locationManager) {
    super(schedulerProvider);
    this.app = app;
    this.locationManager = locationManager;
  }

  @Override public Observable<Boolean> buildObservable() {
    // concat subscribes to the broadcast stream only after the single current value has been
    // emitted, so an initial state comes first.
    return Observable.concat(isGpsEnabled(), gpsChangeObservable());
  }

  public Observable<Boolean> isGpsEnabled() {
    // Observable.just reads the provider state when this method is called, not at subscription.
    return Observable.just(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
  }

  private Observable<Boolean> gpsChangeObservable() {
    return BroadcastObservable.observe(app, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        .flatMap(new rx.functions.Func1<Intent, Observable<Boolean>>() {
          @Override public Observable<Boolean> call(final Intent intent) {
            // Any provider change triggers a re-read, so the same value can repeat.
            return Observable.just(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
          }
        });
  }

}

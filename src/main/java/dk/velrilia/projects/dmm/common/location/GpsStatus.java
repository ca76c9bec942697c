package dk.velrilia.projects.dmm.common.location;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;

import com.velrilia.common.reactive.broadcast.BroadcastObservable;
import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;

import rx.f_2;

public class GpsStatus extends Command<Boolean> {

  private final Application app;
  private final LocationManager locationManager;

  GpsStatus(final Application app, final SchedulerProvider schedulerProvider,
      final LocationManager locationManager) {
    super(schedulerProvider);
    this.app = app;
    this.locationManager = locationManager;
  }

  @Override public f_2<Boolean> buildObservable() {
    return f_2.b(isGpsEnabled(), gpsChangeObservable());
  }

  public f_2<Boolean> isGpsEnabled() {
    return f_2.a(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
  }

  private f_2<Boolean> gpsChangeObservable() {
    return BroadcastObservable.observe(app, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION))
        .f(new rx.c.f_2<Intent, f_2<Boolean>>() {
          @Override public f_2<Boolean> call(final Intent intent) {
            return f_2.a(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
          }
        });
  }

}

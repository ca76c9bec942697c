package dk.velrilia.projects.dmm.traveltools.map.loader;

import android.annotation.SuppressLint;
import android.location.Location;

import com.google.android.gms.location.LocationRequest;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.common.domain.interactor.UseCase;

import rx.c.g_2;
import rx.f_2;

public class LocationUpdates extends UseCase<Location> {

    private e.a.a.a.a_2 locationProvider;

    LocationUpdates(SchedulerProvider schedulerProvider, e.a.a.a.a_2 locationProvider) {
        super(schedulerProvider);
        this.locationProvider = locationProvider;
    }

    @Override
    @SuppressLint("MissingPermission")
    public f_2<Location> execute() {
        LocationRequest request = LocationRequest.a().a(LocationRequest.PRIORITY_HIGH_ACCURACY).a(2000L);

        return f_2.b(
                locationProvider.a(),
                locationProvider.a(request)
                        // Only switch to a new fix once it is more than 200 m away from the current one
                        .b(new g_2<Location, Location, Location>() {
                            @Override
                            public Location a(Location previous, Location current) {
                                if (current.distanceTo(previous) > 200.0F) {
                                    return current;
                                }
                                return previous;
                            }
                        }))
                .e(new rx.c.f_2() {
                    public Boolean isAccurate(Location location) {
                        return location != null && location.getAccuracy() < 200.0F;
                    }

                    @Override
                    public Object call(Object o) {
                        return isAccurate((Location) o);
                    }
                })
                .a(new g_2<Location, Location, Boolean>() {
                    @Override
                    public Boolean a(Location location, Location location2) {
                        return location.getLatitude() == location2.getLatitude() && location.getLongitude() == location2.getLongitude();
                    }
                });
    }
}

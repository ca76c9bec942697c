/*
 * Streams device locations: first the last known fix, then high-accuracy updates about every 2
 * seconds. Updates are smoothed so that small moves keep the earlier fix. Fixes with accuracy of
 * 200 m or worse are dropped, and a fix at the same latitude and longitude as the one just emitted
 * is suppressed.
 */
package dk.velrilia.projects.dmm.traveltools.map.loader;

import android.annotation.SuppressLint;
import android.location.Location;

import com.google.android.gms.location.LocationRequest;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.common.reactive.command.Command;

import rx.functions.Func2;
import rx.Observable;

public class LocationUpdates extends Command<Location> {

    private pl.charmas.android.reactivelocation.ReactiveLocationProvider locationProvider;

    /**
     * Package-private; instances are built by LocationUpdatesFactory.
     */
    LocationUpdates(SchedulerProvider schedulerProvider, pl.charmas.android.reactivelocation.ReactiveLocationProvider locationProvider) {
        super(schedulerProvider);
        this.locationProvider = locationProvider;
    }

    @Override
    @SuppressLint("MissingPermission")
    public Observable<Location> execute() {
        // The interval is in milliseconds, so 2000L asks for an update about every 2 seconds.
        LocationRequest request = LocationRequest.create().setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY).setInterval(2000L);

        // concat subscribes to updates only after the last-known source completes, so a cached fix
        // is emitted first; the scan applies only to the updates, not to that fix.
        return Observable.concat(
                locationProvider.getLastKnownLocation(),
                locationProvider.getUpdatedLocation(request)
                        // Only switch to a new fix once it is more than 200 m away from the current one, or the current one is inaccurate
                        .scan(new Func2<Location, Location, Location>() {
                            @Override
                            public Location call(Location previous, Location current) {
                                // Example: previous fix accurate to 50 m, new one 150 m away, so
                                // previous is returned again; at 250 m away the new one wins. If
                                // previous was accurate only to 250 m, any new fix replaces it.
                                if (current.distanceTo(previous) > 200.0F || previous.getAccuracy() >= 200.0F) {
                                    return current;
                                }
                                return previous;
                            }
                        }))
                .filter(new rx.functions.Func1() {
                    public Boolean isAccurate(Location location) {
                        // The null check guards the accuracy read for either source.
                        return location != null && location.getAccuracy() < 200.0F;
                    }

                    @Override
                    public Object call(Object o) {
                        return isAccurate((Location) o);
                    }
                })
                .distinctUntilChanged(new Func2<Location, Location, Boolean>() {
                    @Override
                    public Boolean call(Location location, Location location2) {
                        // Exact double comparison; when scan repeats the same previous fix, the
                        // repeat is removed here, so subscribers see only changed positions.
                        return location.getLatitude() == location2.getLatitude() && location.getLongitude() == location2.getLongitude();
                    }
                });
    }
}

/*
 * Stand-in for ReactiveLocation's ReactiveLocationProvider (pl.charmas.android:android-reactive-location, RxJava 1,
 * is not served), on the platform LocationManager instead of Play services' fused location: the GPS and network
 * providers stand in for the fused one. Both calls need a location permission and fail with SecurityException
 * without it.
 */
package pl.charmas.android.reactivelocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.location.LocationRequest;

import java.util.ArrayList;
import java.util.List;

import rx.Emitter;
import rx.Observable;

public class ReactiveLocationProvider {
    private final Context context;

    public ReactiveLocationProvider(Context context) {
        this.context = context.getApplicationContext();
    }

    /** The newest last known fix of the GPS and network providers, or nothing when there is none. */
    public Observable<Location> getLastKnownLocation() {
        return Observable.defer(() -> {
            LocationManager manager = locationManager();
            Location newest = null;
            for (String provider : providers(manager, LocationRequest.PRIORITY_HIGH_ACCURACY)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            return newest == null ? Observable.<Location>empty() : Observable.just(newest);
        });
    }

    /** Fixes as they come, every request interval; updates stop when the subscriber unsubscribes. */
    public Observable<Location> getUpdatedLocation(final LocationRequest request) {
        return Observable.create((Emitter<Location> emitter) -> {
            final LocationManager manager = locationManager();
            final LocationListener listener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    emitter.onNext(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            emitter.setCancellation(() -> manager.removeUpdates(listener));
            try {
                for (String provider : providers(manager, request.getPriority())) {
                    // Only priority and interval are used: the stub ignores the request's fastest
                    // interval, smallest displacement and update count, which fused location
                    // honours.
                    manager.requestLocationUpdates(provider, request.getInterval(), 0f, listener, Looper.getMainLooper());
                }
            } catch (SecurityException e) {
                emitter.onError(e);
            }
        }, Emitter.BackpressureMode.LATEST);
    }

    private LocationManager locationManager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** GPS (high accuracy only) and network, those this device has. */
    private static List<String> providers(LocationManager manager, int priority) {
        List<String> all = manager.getAllProviders();
        List<String> providers = new ArrayList<>();
        // Every other priority, no power included, still requests network fixes here.
        if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY && all.contains(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (all.contains(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }
}

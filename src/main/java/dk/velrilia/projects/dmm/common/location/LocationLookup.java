/*
 * Turns a stream of device locations into a stream of zone lists fetched from the travel API. Each
 * location becomes one getStartZones request subscribed on the I/O scheduler, results are
 * delivered on the Android main thread, and one upstream subscription is shared among all
 * subscribers.
 */
package dk.velrilia.projects.dmm.common.location;

import android.location.Location;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import dk.velrilia.projects.dmm.common.network.api.TravelApi;
import dk.velrilia.projects.dmm.traveltools.map.loader.LocationUpdates;
import rx.Observable;
import rx.schedulers.Schedulers;

public class LocationLookup {

    private final TravelApi apiClient;
    private final LocationUpdates locationProvider;

    public LocationLookup(TravelApi apiClient, LocationUpdates locationProvider) {
        this.apiClient = apiClient;
        this.locationProvider = locationProvider;
    }

    /**
     * Requests the zones for each location update. Requests failing with an
     * I/O error are retried after five seconds.
     *
     * @return the zones for the current location
     */
    public Observable<List<String>> getNearbyStores() {
        // switchMap drops the request for an older location as soon as a newer one arrives, so a
        // slow response can't overwrite the zones for a later position.
        return locationProvider.observe()
                .switchMap(new rx.functions.Func1<Location, Observable<List<String>>>() {
                    @Override
                    public Observable<List<String>> call(Location location) {
                        // Latitude, longitude and accuracy are sent as their decimal string forms,
                        // for example 55.67 becomes "55.67".
                        return apiClient.getStartZones(String.valueOf(location.getLatitude()),
                                String.valueOf(location.getLongitude()),
                                String.valueOf(location.getAccuracy()))
                                .retryWhen(new rx.functions.Func1<Observable<? extends Throwable>, Observable<?>>() {
                                    @Override
                                    public Observable<?> call(final Observable<? extends Throwable> errors) {
                                        return errors.filter(new rx.functions.Func1<Throwable, Boolean>() {
                                            @Override
                                            public Boolean call(Throwable e) {
                                                return e instanceof IOException;
                                            }
                                        }).flatMap(new rx.functions.Func1<Throwable, Observable<?>>() {
                                            @Override
                                            public Observable<?> call(Throwable e) {
                                                // Each I/O failure schedules one resubscription to
                                                // the request once the timer fires; the shown code
                                                // sets no limit on attempts.
                                                return Observable.timer(5L, TimeUnit.SECONDS);
                                            }
                                        });
                                    }
                                }).subscribeOn(Schedulers.io());
                    }
                }).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).replay(1).refCount();
    }

}

package dk.velrilia.projects.dmm.common.location;

import android.location.Location;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import dk.velrilia.projects.dmm.common.network.api.TravelApi;
import dk.velrilia.projects.dmm.traveltools.map.loader.LocationUpdates;
import rx.f_2;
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
    public f_2<List<String>> getNearbyStores() {
        return locationProvider.observeLocation()
                .o(new rx.c.f_2<Location, f_2<List<String>>>() {
                    @Override
                    public f_2<List<String>> call(Location location) {
                        return apiClient.getStartZones(String.valueOf(location.getLatitude()),
                                String.valueOf(location.getLongitude()),
                                String.valueOf(location.getAccuracy()))
                                .n(new rx.c.f_2<f_2<? extends Throwable>, f_2<?>>() {
                                    @Override
                                    public f_2<?> call(final f_2<? extends Throwable> errors) {
                                        return errors.e(new rx.c.f_2<Throwable, Boolean>() {
                                            @Override
                                            public Boolean call(Throwable e) {
                                                return e instanceof IOException;
                                            }
                                        }).f(new rx.c.f_2<Throwable, f_2<?>>() {
                                            @Override
                                            public f_2<?> call(Throwable e) {
                                                return errors.b(5L, TimeUnit.SECONDS);
                                            }
                                        });
                                    }
                                }).b(Schedulers.io());
                    }
                }).a(rx.a.b.a_2.a()).a(1).a();
    }

}

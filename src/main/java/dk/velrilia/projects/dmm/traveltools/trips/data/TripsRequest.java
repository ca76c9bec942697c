/*
 * Command that plans trips from the device's first reported location to a destination set
 * beforehand. buildObservable takes one location from LocationUpdates and sends its coordinates
 * and the destination's, as strings, to TravelApi.planTrip. It then converts each returned
 * TripEntity into a Trip. setDestination must be called before the observable is built, because
 * the destination is read at build time.
 */
package dk.velrilia.projects.dmm.traveltools.trips.data;

import android.annotation.SuppressLint;
import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;

import dk.velrilia.projects.dmm.common.checks.Preconditions;
import dk.velrilia.projects.dmm.common.network.api.TravelApi;
import dk.velrilia.projects.dmm.traveltools.map.loader.LocationUpdates;
import dk.velrilia.projects.dmm.traveltools.trips.data.entity.TripEntity;
import dk.velrilia.projects.dmm.traveltools.trips.domain.model.Trip;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Plans the trips from the user's current location to a destination.
 */
public class TripsRequest extends Command<List<Trip>> {

    private final TravelApi travelApi;
    private final LocationUpdates locationUpdates;

    /**
     * Mutable and unset until setDestination runs. Each build reads whatever value is current at
     * that moment.
     */
    private LatLng destination;

    TripsRequest(TravelApi travelApi, LocationUpdates locationUpdates, SchedulerProvider schedulerProvider) {
        super(schedulerProvider);

        this.travelApi = travelApi;
        this.locationUpdates = locationUpdates;
    }

    @Override
    @SuppressLint("MissingPermission")
    protected Observable<List<Trip>> buildObservable() {
        Preconditions.checkNotNull(destination, "Must set destination. Did you call setDestination()?");
        // Copied into a final local so the anonymous function sees the value from build time. A
        // later setDestination does not change an observable that was already built.
        final LatLng to = destination;

        return locationUpdates.observe()
                .take(1)
                .switchMap(new Func1<Location, Observable<List<TripEntity>>>() {
                    @Override
                    public Observable<List<TripEntity>> call(Location from) {
                        // Coordinates are sent as the decimal strings of the doubles, e.g. 55.68
                        // becomes "55.68".
                        return travelApi.planTrip(String.valueOf(from.getLatitude()), String.valueOf(from.getLongitude()),
                                String.valueOf(to.latitude), String.valueOf(to.longitude));
                    }
                })
                .map(new Func1<List<TripEntity>, List<Trip>>() {
                    @Override
                    public List<Trip> call(List<TripEntity> entities) {
                        // Keeps the planner's order. An empty response gives an empty list.
                        List<Trip> trips = new ArrayList<>();
                        for (TripEntity entity : entities) {
                            trips.add(Trip.fromEntity(entity));
                        }
                        return trips;
                    }
                });
    }

    public void setDestination(LatLng destination) {
        this.destination = destination;
    }
}

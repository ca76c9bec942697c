/*
 * Fetches stops near a point from TravelApi and converts each response stop into the map.stop Stop
 * type. Callers must call setSearchArea before execute. The search area is held in mutable fields
 * and read at the moment execute is called. Failed requests are retried according to the injected
 * SubscribeScheduler.
 */
package dk.velrilia.projects.dmm.traveltools.map.loader;

import static dk.velrilia.projects.dmm.common.checks.Preconditions.checkNotNull;

import com.google.android.gms.maps.model.LatLng;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.common.domain.interactor.SubscribeScheduler;
import com.velrilia.common.reactive.command.Command;

import java.util.List;

import dk.velrilia.projects.dmm.common.network.api.TravelApi;
import dk.velrilia.projects.dmm.traveltools.map.model.Stop;
import rx.Observable;

public class StopsLoader extends Command<List<dk.velrilia.projects.dmm.traveltools.map.stop.Stop>> {

    private final TravelApi repository;

    private final SubscribeScheduler scheduler;

    /**
     * Distance, latitude and longitude stay null until setSearchArea runs; all three are passed to
     * the API as strings.
     */
    private String distance;

    private String latitude;

    private String longitude;


    StopsLoader(
        TravelApi repository,
        SchedulerProvider schedulerProvider,
        SubscribeScheduler scheduler
    ) {
        super(schedulerProvider);
        this.repository = repository;
        this.scheduler = scheduler;

    }

    @Override
    public Observable<List<dk.velrilia.projects.dmm.traveltools.map.stop.Stop>> execute() {
        // Throws when execute is called, not on subscribe, if setSearchArea was never called.
        checkNotNull(latitude, "Must set latitude. Did you call init()?");
        checkNotNull(longitude, "Must set longitude. Did you call init()?");
        checkNotNull(distance, "Must set distance. Did you call init()?");
        return repository.findNearbyStops(distance, latitude, longitude)
            .retryWhen(scheduler.get())
            .flatMap(new rx.functions.Func1() {
                public Observable<List<dk.velrilia.projects.dmm.traveltools.map.stop.Stop>> toNearbyStops(List<Stop> stops) {
                    // Emits the converted list as one item; an empty response yields an empty
                    // list, not an error.
                    return Observable.from(stops)
                        .map(new rx.functions.Func1() {
                            public dk.velrilia.projects.dmm.traveltools.map.stop.Stop toNearbyStop(Stop stop) {
                                return dk.velrilia.projects.dmm.traveltools.map.stop.Stop.fromResponse(stop);
                            }

                            @Override
                            public Object call(Object o) {
                                return toNearbyStop((Stop) o);
                            }
                       })
                       .toList();
                }

                @Override
                public Object call(Object o) {
                    return toNearbyStops((List) o);
                }
            });
    }

    public void setSearchArea(String distance, LatLng position) {
        this.distance = distance;
        // String.valueOf on a double, e.g. 55.6761 becomes "55.6761"; very small magnitudes come
        // out in exponent form such as "1.0E-4".
        this.latitude = String.valueOf(position.latitude);
        this.longitude = String.valueOf(position.longitude);
    }
}

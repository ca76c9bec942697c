package dk.velrilia.projects.dmm.common.network.api;

import com.velrilia.ssg.retrofit2.ExpectedSsgHttpErrors;
import com.velrilia.ssg.retrofit2.SsgResponse;

import dk.velrilia.projects.dmm.traveltools.map.model.Stop;
import dk.velrilia.projects.dmm.traveltools.suggestions.entity.SuggestionEntity;
import dk.velrilia.projects.dmm.traveltools.trips.data.entity.TripEntity;

import f.c.f_2;
import f.c.t;

import java.util.List;

/**
 * Travelplanner API.
 */
public interface TravelApi {

    @f_2(a = "/api-gateway/v1/api/ttools/api/dot/location")
    @ExpectedSsgHttpErrors({1001, 1000})
    rx.f_2<SsgResponse<List<SuggestionEntity>>> searchLocations(@t(a = "input") CharSequence query);

    @f_2(a = "/api-gateway/v1/api/ttools/api/dot/stops/nearby")
    rx.f_2<List<Stop>> findNearbyStops(@t(a = "distance") String meters, @t(a = "lat") String latitude, @t(a = "lng") String longitude);

    @f_2(a = "/api-gateway/v1/api/ttools/api/dot/trip")
    rx.f_2<List<TripEntity>> planTrip(@t(a = "locationLat") String userLatitude,
                                                     @t(a = "locationLng") String userLongitude,
                                                     @t(a = "destinationLat") String destinationLatitude,
                                                     @t(a = "destinationLng") String destinationLongitude);

    @f_2(a = "/api-gateway/v1/api/ttools/api/dot/zones/startzones")
    rx.f_2<List<String>> getStartZones(@t(a = "lat") String latitude, @t(a = "lng") String longitude, @t(a = "accuracy") String accuracy);
}

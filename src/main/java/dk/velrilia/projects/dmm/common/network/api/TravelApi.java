/*
 * Declares Retrofit GET endpoints for the travel planner: location search, nearby stops, trip
 * planning and start zones. Distances, coordinates and accuracy are all sent as query strings, so
 * callers format the numbers themselves. Only searchLocations wraps its result in SsgResponse and
 * lists expected error codes; the other three return the decoded list directly.
 */
package dk.velrilia.projects.dmm.common.network.api;

import com.velrilia.ssg.retrofit2.ExpectedSsgHttpErrors;
import com.velrilia.ssg.retrofit2.SsgResponse;

import dk.velrilia.projects.dmm.traveltools.map.model.Stop;
import dk.velrilia.projects.dmm.traveltools.suggestions.entity.SuggestionEntity;
import dk.velrilia.projects.dmm.traveltools.trips.data.entity.TripEntity;

import retrofit2.http.GET;
import retrofit2.http.Query;

import java.util.List;

/**
 * Travelplanner API.
 */
public interface TravelApi {

    /**
     * Retrofit turns the CharSequence into its string value for the input parameter.
     */
    @GET("/api-gateway/v1/api/ttools/api/dot/location")
    @ExpectedSsgHttpErrors({1001, 1000})
    rx.Observable<SsgResponse<List<SuggestionEntity>>> searchLocations(@Query("input") CharSequence query);

    @GET("/api-gateway/v1/api/ttools/api/dot/stops/nearby")
    rx.Observable<List<Stop>> findNearbyStops(@Query("distance") String meters, @Query("lat") String latitude, @Query("lng") String longitude);

    /**
     * All four arguments are plain Strings, so swapping the user and destination pairs compiles
     * and silently plans the reverse trip.
     */
    @GET("/api-gateway/v1/api/ttools/api/dot/trip")
    rx.Observable<List<TripEntity>> planTrip(@Query("locationLat") String userLatitude,
                                                     @Query("locationLng") String userLongitude,
                                                     @Query("destinationLat") String destinationLatitude,
                                                     @Query("destinationLng") String destinationLongitude);

    /**
     * The returned zones arrive as plain strings, one per list entry.
     */
    @GET("/api-gateway/v1/api/ttools/api/dot/zones/startzones")
    rx.Observable<List<String>> getStartZones(@Query("lat") String latitude, @Query("lng") String longitude, @Query("accuracy") String accuracy);
}

package dk.velrilia.projects.dmm.traveltools.trips.domain.model;

import dk.velrilia.projects.dmm.traveltools.trips.data.entity.TripPlaceEntity;

/**
 * Where and when a trip leg departs or arrives. The time is an ISO-8601 date-time.
 */
public final class TripPlace {

    private final String name;
    private final String time;

    /**
     * Plain holder with no null checks. The time is kept as text, not parsed.
     */
    TripPlace(String name, String time) {
        this.name = name;
        this.time = time;
    }

    static TripPlace fromEntity(TripPlaceEntity entity) {
        return new TripPlace(entity.getName(), entity.getTime());
    }

    public String getName() {
        return name;
    }

    public String getTime() {
        return time;
    }
}

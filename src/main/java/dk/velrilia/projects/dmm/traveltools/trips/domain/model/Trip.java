/*
 * Domain trip built from a TripEntity and made Parcelable so it can be passed between Android
 * components. fromEntity converts each leg through TripLeg.fromEntity and copies the scalar
 * fields, storing the zone count as cost. writeToParcel and CREATOR must keep the same field
 * order.
 */
package dk.velrilia.projects.dmm.traveltools.trips.domain.model;

import android.os.Parcel;
import android.os.Parcelable;

import dk.velrilia.projects.dmm.traveltools.trips.data.entity.TripEntity;
import dk.velrilia.projects.dmm.traveltools.trips.data.entity.TripLegEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A trip option to a destination: its legs, duration, zone count and the zone ticket that covers it.
 */
public final class Trip implements Parcelable {

    private final String duration;
    /**
     * Holds the entity's zones string, e.g. "2", not a price.
     */
    private final String cost;
    private final List<TripLeg> legs;
    private final String startLocation;
    private final long productId;

    private Trip(String duration, String cost, List<TripLeg> legs, String startLocation, long productId) {
        this.duration = duration;
        this.cost = cost;
        this.legs = legs;
        this.startLocation = startLocation;
        this.productId = productId;
    }

    public static Trip fromEntity(TripEntity entity) {
        // Legs keep the entity's order. An empty leg list gives a trip with no legs.
        List<TripLeg> legs = new ArrayList<>();
        for (TripLegEntity leg : entity.getLegs()) {
            legs.add(TripLeg.fromEntity(leg));
        }
        return new Trip(entity.getDuration(), entity.getZones(), legs, entity.getStartLocation(), entity.getProductId());
    }

    public String getDuration() {
        return duration;
    }

    /**
     * @return the number of zones the trip crosses
     */
    public String getCost() {
        return cost;
    }

    public List<TripLeg> getLegs() {
        return legs;
    }

    public String getStartLocation() {
        return startLocation;
    }

    /**
     * @return the id of the zone ticket for this trip, 0 when none can be bought
     */
    public long getProductId() {
        return productId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is duration, cost, legs, start location, product id. createFromParcel
        // reads in exactly this order, so adding or moving a field means changing both sides.
        dest.writeString(duration);
        dest.writeString(cost);
        dest.writeTypedList(legs);
        dest.writeString(startLocation);
        dest.writeLong(productId);
    }

    public static final Parcelable.Creator<Trip> CREATOR = new Parcelable.Creator<Trip>() {
        @Override
        public Trip createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the reads happen in the written order.
            return new Trip(in.readString(), in.readString(), in.createTypedArrayList(TripLeg.CREATOR),
                    in.readString(), in.readLong());
        }

        @Override
        public Trip[] newArray(int size) {
            return new Trip[size];
        }
    };
}

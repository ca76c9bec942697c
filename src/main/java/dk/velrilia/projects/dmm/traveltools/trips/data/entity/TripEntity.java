/*
 * Immutable trip option as read from the trip planner's JSON, with a hand-written Moshi adapter.
 * TripJsonAdapter.fromJson reads keys in any order into locals, skips unknown keys and JSON nulls,
 * and passes the result to the constructor. The constructor rejects a missing duration, zones,
 * start location or legs. Legs are decoded as a list of TripLegEntity through an adapter looked up
 * from the same Moshi. toJson writes all five keys back in a fixed order.
 */
package dk.velrilia.projects.dmm.traveltools.trips.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

/**
 * A trip option as returned by the trip planner:
 * {@code {"duration": "24 min", "zones": "2", "productId": 1234, "startLocation": "Nørreport St.", "legs": [..]}}.
 * The product is the zone ticket that covers the trip; 0 or absent when the app cannot sell one.
 */
public final class TripEntity {

    private final String duration;
    private final String zones;
    /**
     * Zero when the key is absent or null, since fromJson starts from 0L and never rejects that
     * value.
     */
    private final long productId;
    private final String startLocation;
    private final List<TripLegEntity> legs;

    /**
     * Only productId may be left at its default. A null in any other field throws a
     * NullPointerException naming that field, e.g. a response without "zones" fails with "Null
     * zones".
     */
    TripEntity(String duration, String zones, long productId, String startLocation, List<TripLegEntity> legs) {
        if (duration == null) {
            throw new NullPointerException("Null duration");
        }
        this.duration = duration;
        if (zones == null) {
            throw new NullPointerException("Null zones");
        }
        this.zones = zones;
        this.productId = productId;
        if (startLocation == null) {
            throw new NullPointerException("Null startLocation");
        }
        this.startLocation = startLocation;
        if (legs == null) {
            throw new NullPointerException("Null legs");
        }
        this.legs = legs;
    }

    public String getDuration() {
        return duration;
    }

    public String getZones() {
        return zones;
    }

    public long getProductId() {
        return productId;
    }

    public String getStartLocation() {
        return startLocation;
    }

    public List<TripLegEntity> getLegs() {
        return legs;
    }

    public static JsonAdapter<TripEntity> jsonAdapter(Moshi moshi) {
        return new TripJsonAdapter(moshi);
    }

    static final class TripJsonAdapter extends JsonAdapter<TripEntity> {
        private final JsonAdapter<String> stringAdapter;
        private final JsonAdapter<List<TripLegEntity>> legsAdapter;

        /**
         * Both delegate adapters are resolved once here and reused for every trip this adapter
         * reads or writes.
         */
        TripJsonAdapter(Moshi moshi) {
            stringAdapter = moshi.adapter(String.class);
            legsAdapter = moshi.adapter(Types.newParameterizedType(List.class, TripLegEntity.class));
        }

        @Override
        public TripEntity fromJson(JsonReader reader) throws IOException {
            String duration = null;
            String zones = null;
            long productId = 0L;
            String startLocation = null;
            List<TripLegEntity> legs = null;
            reader.beginObject();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                // A JSON null is consumed and ignored, so the field keeps its initial value.
                // Strings and legs stay null, which then fails in the constructor; productId stays
                // 0.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    continue;
                }
                // A key seen twice keeps its last value. Unknown keys are skipped, so extra server
                // fields don't break parsing.
                switch (nextName) {
                    case "duration":
                        duration = stringAdapter.fromJson(reader);
                        break;
                    case "zones":
                        zones = stringAdapter.fromJson(reader);
                        break;
                    case "productId":
                        productId = reader.nextLong();
                        break;
                    case "startLocation":
                        startLocation = stringAdapter.fromJson(reader);
                        break;
                    case "legs":
                        legs = legsAdapter.fromJson(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return new TripEntity(duration, zones, productId, startLocation, legs);
        }

        @Override
        public void toJson(JsonWriter writer, TripEntity value) throws IOException {
            writer.beginObject();
            writer.name("duration");
            stringAdapter.toJson(writer, value.getDuration());
            writer.name("zones");
            stringAdapter.toJson(writer, value.getZones());
            // productId is always written, 0 included, so reading the output back yields the same
            // value.
            writer.name("productId").value(value.getProductId());
            writer.name("startLocation");
            stringAdapter.toJson(writer, value.getStartLocation());
            writer.name("legs");
            legsAdapter.toJson(writer, value.getLegs());
            writer.endObject();
        }
    }
}

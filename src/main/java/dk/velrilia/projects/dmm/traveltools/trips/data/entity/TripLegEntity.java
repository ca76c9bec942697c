/*
 * Immutable trip leg as read from JSON, decoded by TripLegJsonAdapter into a name, a type code,
 * departure and arrival places, and a list of steps. fromJson collects keys in any order and skips
 * JSON nulls and unknown keys. The constructor decides which fields are required: type, departure
 * and arrival must be present, name may be null, and missing steps become an empty list. Places
 * and steps are decoded by adapters obtained from the same Moshi instance.
 */
package dk.velrilia.projects.dmm.traveltools.trips.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * One leg of a trip: {@code {"name": "Bus 5C", "type": "BUS", "departure": {..}, "arrival": {..}, "steps": [..]}}.
 * The type is a Rejseplanen leg code (IC, LYN, REG, S, TOG, M, BUS, EXB, NB, TB, F, WALK); a walk has no name.
 */
public final class TripLegEntity {

    /**
     * Null when the leg has no name, as for a walk, so readers must handle a null.
     */
    private final String name;
    private final String type;
    private final TripPlaceEntity departure;
    private final TripPlaceEntity arrival;
    /**
     * Never null after construction.
     */
    private final List<TripStepEntity> steps;

    TripLegEntity(String name, String type, TripPlaceEntity departure, TripPlaceEntity arrival, List<TripStepEntity> steps) {
        this.name = name;
        if (type == null) {
            throw new NullPointerException("Null type");
        }
        this.type = type;
        if (departure == null) {
            throw new NullPointerException("Null departure");
        }
        this.departure = departure;
        if (arrival == null) {
            throw new NullPointerException("Null arrival");
        }
        this.arrival = arrival;
        // Absent or null steps become an immutable empty list, so callers can iterate without a
        // null check.
        this.steps = steps == null ? Collections.<TripStepEntity>emptyList() : steps;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public TripPlaceEntity getDeparture() {
        return departure;
    }

    public TripPlaceEntity getArrival() {
        return arrival;
    }

    public List<TripStepEntity> getSteps() {
        return steps;
    }

    public static JsonAdapter<TripLegEntity> jsonAdapter(Moshi moshi) {
        return new TripLegJsonAdapter(moshi);
    }

    static final class TripLegJsonAdapter extends JsonAdapter<TripLegEntity> {
        private final JsonAdapter<String> stringAdapter;
        private final JsonAdapter<TripPlaceEntity> placeAdapter;
        private final JsonAdapter<List<TripStepEntity>> stepsAdapter;

        /**
         * Adapters are resolved once per adapter instance. TripPlaceEntity is looked up by class,
         * so the Moshi must be able to supply an adapter for it.
         */
        TripLegJsonAdapter(Moshi moshi) {
            stringAdapter = moshi.adapter(String.class);
            placeAdapter = moshi.adapter(TripPlaceEntity.class);
            stepsAdapter = moshi.adapter(Types.newParameterizedType(List.class, TripStepEntity.class));
        }

        @Override
        public TripLegEntity fromJson(JsonReader reader) throws IOException {
            String name = null;
            String type = null;
            TripPlaceEntity departure = null;
            TripPlaceEntity arrival = null;
            List<TripStepEntity> steps = null;
            reader.beginObject();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                // Skipping a JSON null here leaves the local null. The constructor tolerates that
                // for name or steps, but a null type, departure or arrival makes it throw.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    continue;
                }
                switch (nextName) {
                    case "name":
                        name = stringAdapter.fromJson(reader);
                        break;
                    case "type":
                        type = stringAdapter.fromJson(reader);
                        break;
                    case "departure":
                        departure = placeAdapter.fromJson(reader);
                        break;
                    case "arrival":
                        arrival = placeAdapter.fromJson(reader);
                        break;
                    case "steps":
                        steps = stepsAdapter.fromJson(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return new TripLegEntity(name, type, departure, arrival, steps);
        }

        @Override
        public void toJson(JsonWriter writer, TripLegEntity value) throws IOException {
            // Keys are written in a fixed order. For a leg parsed without steps, steps comes out
            // as the empty list rather than null.
            writer.beginObject();
            writer.name("name");
            stringAdapter.toJson(writer, value.getName());
            writer.name("type");
            stringAdapter.toJson(writer, value.getType());
            writer.name("departure");
            placeAdapter.toJson(writer, value.getDeparture());
            writer.name("arrival");
            placeAdapter.toJson(writer, value.getArrival());
            writer.name("steps");
            stepsAdapter.toJson(writer, value.getSteps());
            writer.endObject();
        }
    }
}

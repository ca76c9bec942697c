/*
 * Immutable step of a trip leg holding one required description string. TripStepJsonAdapter reads
 * and writes it as an object with a single "description" key.
 */
package dk.velrilia.projects.dmm.traveltools.trips.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * One step of a trip leg, e.g. a walking instruction or a stop passed: {@code {"description": "Nørre Voldgade"}}.
 */
public final class TripStepEntity {

    private final String description;

    TripStepEntity(String description) {
        if (description == null) {
            throw new NullPointerException("Null description");
        }
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public static JsonAdapter<TripStepEntity> jsonAdapter(Moshi moshi) {
        return new TripStepJsonAdapter(moshi);
    }

    static final class TripStepJsonAdapter extends JsonAdapter<TripStepEntity> {
        private final JsonAdapter<String> stringAdapter;

        TripStepJsonAdapter(Moshi moshi) {
            stringAdapter = moshi.adapter(String.class);
        }

        @Override
        public TripStepEntity fromJson(JsonReader reader) throws IOException {
            String description = null;
            reader.beginObject();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                // One test covers both cases: the value is read only when it is non-null and sits
                // under "description". Every other value, nulls included, is skipped.
                if (reader.peek() != JsonReader.Token.NULL && nextName.equals("description")) {
                    description = stringAdapter.fromJson(reader);
                } else {
                    reader.skipValue();
                }
            }
            reader.endObject();
            // A step whose description is absent or null throws a NullPointerException here, and
            // the exception propagates out of fromJson.
            return new TripStepEntity(description);
        }

        @Override
        public void toJson(JsonWriter writer, TripStepEntity value) throws IOException {
            writer.beginObject();
            writer.name("description");
            stringAdapter.toJson(writer, value.getDescription());
            writer.endObject();
        }
    }
}

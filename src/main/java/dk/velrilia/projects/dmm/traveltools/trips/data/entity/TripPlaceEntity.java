/*
 * Immutable departure or arrival point of a leg: a place name and a time string, decoded and
 * encoded by TripPlaceJsonAdapter. fromJson reads both keys in any order and ignores JSON nulls
 * and unknown keys. The constructor then requires both values.
 */
package dk.velrilia.projects.dmm.traveltools.trips.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

/**
 * Where and when a trip leg departs or arrives: {@code {"name": "Nørreport St.", "time": "2017-11-20T08:15:00.000+01:00"}}.
 */
public final class TripPlaceEntity {

    private final String name;
    /**
     * Kept exactly as received; nothing here parses or checks the format.
     */
    private final String time;

    /**
     * A place missing either key, or holding null for it, fails with a NullPointerException naming
     * the field, e.g. "Null time".
     */
    TripPlaceEntity(String name, String time) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (time == null) {
            throw new NullPointerException("Null time");
        }
        this.time = time;
    }

    public String getName() {
        return name;
    }

    /**
     * @return ISO-8601 date-time with milliseconds and offset
     */
    public String getTime() {
        return time;
    }

    public static JsonAdapter<TripPlaceEntity> jsonAdapter(Moshi moshi) {
        return new TripPlaceJsonAdapter(moshi);
    }

    static final class TripPlaceJsonAdapter extends JsonAdapter<TripPlaceEntity> {
        private final JsonAdapter<String> stringAdapter;

        TripPlaceJsonAdapter(Moshi moshi) {
            stringAdapter = moshi.adapter(String.class);
        }

        @Override
        public TripPlaceEntity fromJson(JsonReader reader) throws IOException {
            String name = null;
            String time = null;
            reader.beginObject();
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                // Consuming the null keeps the reader aligned with the next key. The field stays
                // null, and the constructor rejects it.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    continue;
                }
                switch (nextName) {
                    case "name":
                        name = stringAdapter.fromJson(reader);
                        break;
                    case "time":
                        time = stringAdapter.fromJson(reader);
                        break;
                    default:
                        reader.skipValue();
                }
            }
            reader.endObject();
            return new TripPlaceEntity(name, time);
        }

        @Override
        public void toJson(JsonWriter writer, TripPlaceEntity value) throws IOException {
            // Both keys are always written, because the constructor guarantees neither value is
            // null.
            writer.beginObject();
            writer.name("name");
            stringAdapter.toJson(writer, value.getName());
            writer.name("time");
            stringAdapter.toJson(writer, value.getTime());
            writer.endObject();
        }
    }
}

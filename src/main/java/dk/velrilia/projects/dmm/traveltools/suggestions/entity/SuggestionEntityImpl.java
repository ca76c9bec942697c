/*
 * Converts suggestion JSON objects to and from SuggestionEntity. The nested adapter walks an
 * object's fields by name and hands each value to an adapter obtained from Moshi. From those
 * values it builds a SuggestionEntityImpl, whose null checks live in SuggestionEntityValue.
 * Writing emits the same three fields in a fixed order, and fromJson and toJson just forward to
 * readSuggestion and writeSuggestion.
 */
package dk.velrilia.projects.dmm.traveltools.suggestions.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import dk.velrilia.projects.dmm.traveltools.map.model.Coordinates;

import java.io.IOException;

final class SuggestionEntityImpl extends SuggestionEntityValue {

    SuggestionEntityImpl(String n, Coordinates c, String t) {
        super(n, c, t);
    }

    /**
     * Holds only final delegate adapters, so one instance can be reused for many documents.
     */
    public static final class SuggestionEntityJsonAdapter extends JsonAdapter<SuggestionEntity> {
        private final JsonAdapter<String> stringAdapter;
        private final JsonAdapter<Coordinates> coordinatesAdapter;
        private final JsonAdapter<String> typeAdapter;

        public SuggestionEntityJsonAdapter(Moshi moshi) {
            stringAdapter = moshi.adapter(String.class);
            coordinatesAdapter = moshi.adapter(Coordinates.class);
            typeAdapter = moshi.adapter(String.class);
        }

        public SuggestionEntity readSuggestion(JsonReader reader) throws IOException {
            reader.beginObject();
            String name = null;
            Coordinates coordinates = null;
            String type = null;
            // Fields may arrive in any order, and a repeated name overwrites the earlier value, so
            // {"name":"A","name":"B"} keeps "B".
            while (reader.hasNext()) {
                String nextName = reader.nextName();
                // Null values and unknown names are skipped
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                } else {
                    switch (nextName) {
                        case "name":
                            name = stringAdapter.fromJson(reader);
                            break;
                        case "coordinates":
                            coordinates = coordinatesAdapter.fromJson(reader);
                            break;
                        case "type":
                            type = typeAdapter.fromJson(reader);
                            break;
                        default:
                            reader.skipValue();
                    }
                }
            }
            reader.endObject();
            // A field that was absent or JSON null is still null here, and the
            // SuggestionEntityValue constructor then throws NullPointerException, so the whole
            // read fails; for example {"name":"A","type":"POI"} throws "Null coordinates".
            return new SuggestionEntityImpl(name, coordinates, type);
        }

        /**
         * Writes name, coordinates and type in that order; value must be non-null because its
         * getters are called directly.
         */
        public void writeSuggestion(JsonWriter writer, SuggestionEntity value) throws IOException {
            writer.beginObject();
            writer.name("name");
            stringAdapter.toJson(writer, value.getName());
            writer.name("coordinates");
            coordinatesAdapter.toJson(writer, value.getCoordinates());
            writer.name("type");
            typeAdapter.toJson(writer, value.getType());
            writer.endObject();
        }

        @Override
        public SuggestionEntity fromJson(JsonReader reader) throws IOException {
            return readSuggestion(reader);
        }

        @Override
        public void toJson(JsonWriter writer, SuggestionEntity value) throws IOException {
            writeSuggestion(writer, value);
        }
    }

}

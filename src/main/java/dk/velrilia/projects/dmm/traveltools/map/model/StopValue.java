/*
 * Concrete Stop plus its Moshi adapter. readStop consumes one JSON object and fills four locals by
 * key, in any order. It hands the nested coordinates object to whatever adapter Moshi supplies for
 * Coordinates, and skips unknown keys and nulls. The StopValue constructor then rejects any field
 * left unset. writeStop emits all four keys in a fixed order.
 */
package dk.velrilia.projects.dmm.traveltools.map.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class StopValue extends StopEntity {
  StopValue(String name, String id, Coordinates coordinates, String type) {
    super(name, id, coordinates, type);
  }

  public static final class StopJsonAdapter extends JsonAdapter<Stop> {
      private final JsonAdapter<String> nameAdapter;
      private final JsonAdapter<String> idAdapter;
      private final JsonAdapter<Coordinates> coordinatesAdapter;
      private final JsonAdapter<String> typeAdapter;
    public StopJsonAdapter(Moshi moshi) {
            this.nameAdapter = moshi.adapter(String.class);
            this.idAdapter = moshi.adapter(String.class);
            // Looked up from the Moshi instance, so parsing of the nested coordinates depends on
            // how that instance is set up for Coordinates.
            this.coordinatesAdapter = moshi.adapter(Coordinates.class);
            this.typeAdapter = moshi.adapter(String.class);
        }

        public Stop readStop(JsonReader reader) throws IOException {
            reader.beginObject();
            String name = null;
            String id = null;
            Coordinates coordinates = null;
            String type = null;
            while (reader.hasNext()) {
                // Named name0 so it does not shadow the name value being collected.
                String name0 = reader.nextName();
                // An explicit null is treated as absent, so the field stays null and construction
                // fails below.
                if (reader.peek() == JsonReader.Token.NULL) {
                    reader.skipValue();
                    continue;
                }
                switch (name0) {
          case "name":
                        name = nameAdapter.fromJson(reader);
            break;
          case "id":
                        id = idAdapter.fromJson(reader);
            break;
          case "coordinates":
                        // Reads the whole nested object, moving the reader past it.
                        coordinates = coordinatesAdapter.fromJson(reader);
            break;
          case "type":
                        type = typeAdapter.fromJson(reader);
            break;
          default:
            // Unknown keys are consumed here; without skipValue the next nextName call would fail.
            reader.skipValue();
        }
      }
            reader.endObject();
            // Example: {"name":"A","id":"1","type":"BUS"} without coordinates throws
            // NullPointerException "Null coordinates".
            return new StopValue(
                    name,
                  id,
                  coordinates,
                  type
            );
        }

        public void writeStop(JsonWriter writer, Stop source) throws IOException {
            writer.beginObject();
            writer.name("name");
            nameAdapter.toJson(writer, source.getName());
            writer.name("id");
            idAdapter.toJson(writer, source.getId());
            writer.name("coordinates");
            // Written through the same Coordinates adapter used for reading, so readStop can read
            // the output back.
            coordinatesAdapter.toJson(writer, source.getCoordinates());
            writer.name("type");
            typeAdapter.toJson(writer, source.getType());
            writer.endObject();
        }
    @Override public Stop fromJson(JsonReader reader) throws IOException {
      return readStop(reader);
    }

      @Override
      public void toJson(JsonWriter writer, Stop value) throws IOException {
          writeStop(writer, value);
      }
    }
}

/*
 * Concrete Coordinates plus its Moshi adapter. Reading walks the object's keys in any order and
 * ignores unknown keys and explicit nulls. It then builds the value, whose constructor rejects a
 * missing lat or lng. Writing always emits lat then lng.
 */
package dk.velrilia.projects.dmm.traveltools.map.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class CoordinatesValue extends CoordinatesEntity {
  CoordinatesValue(String lat, String lng) {
    super(lat, lng);
  }

  public static final class CoordinatesJsonAdapter extends JsonAdapter<Coordinates> {
      private final JsonAdapter<String> latAdapter;
      private final JsonAdapter<String> lngAdapter;
    public CoordinatesJsonAdapter(Moshi moshi) {
        // Two separate String adapters from Moshi, one for each field.
        this.latAdapter = moshi.adapter(String.class);
        this.lngAdapter = moshi.adapter(String.class);
    }

      public Coordinates readCoordinates(JsonReader reader) throws IOException {
          reader.beginObject();
          String lat = null;
          String lng = null;
          while (reader.hasNext()) {
              String name = reader.nextName();
              // An explicit null is skipped like an absent key, leaving the variable null.
              if (reader.peek() == JsonReader.Token.NULL) {
                  reader.skipValue();
                  continue;
              }
              switch (name) {
          case "lat":
            lat = latAdapter.fromJson(reader);
            break;
          case "lng":
            lng = lngAdapter.fromJson(reader);
            break;
          default:
            // Unknown keys are skipped, so extra fields in the input don't stop parsing.
            reader.skipValue();
        }
      }
        reader.endObject();
          // Example: {"lat":"55.67","lng":null} leaves lng null, so the constructor throws
          // NullPointerException "Null lng".
          return new CoordinatesValue(
              lat,
                lng
          );
      }

      public void writeCoordinates(JsonWriter writer, Coordinates source) throws IOException {
          writer.beginObject();
          writer.name("lat");
          latAdapter.toJson(writer, source.getLat());
          writer.name("lng");
          lngAdapter.toJson(writer, source.getLng());
          writer.endObject();
      }
    @Override public Coordinates fromJson(JsonReader reader) throws IOException {
      // Delegates to readCoordinates; toJson likewise delegates to writeCoordinates.
      return readCoordinates(reader);
    }

      @Override
      public void toJson(JsonWriter writer, Coordinates value) throws IOException {
          writeCoordinates(writer, value);
      }
    }
}

/*
 * Concrete IdJson, paired with a streaming Moshi adapter that reads an object field by field into
 * an id and writes it back as a single id field.
 */
package dk.velrilia.projects.dmm.push.handler.payload;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class IdJsonValue extends IdJsonBase {

  IdJsonValue(long id) {
    super(id);
  }

  public static final class IdJsonValueAdapter extends JsonAdapter<IdJson> {

    private final JsonAdapter<Long> longAdapter;

    public IdJsonValueAdapter(Moshi moshi) {
      this.longAdapter = moshi.adapter(long.class);
    }

    /**
     * An absent id, or one whose value is JSON null, leaves the result at 0, and unknown keys are
     * skipped, so {"id": 4, "x": 1} reads as id 4 while {} reads as id 0.
     */
    @Override public IdJson fromJson(JsonReader reader) throws IOException {
      long id = 0;

      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A long cannot hold null, so a null value is skipped and treated like a missing key.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "id": {
            id = longAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new IdJsonValue(id);
    }

    /**
     * Always writes the id field, even when it is 0.
     */
    @Override public void toJson(JsonWriter writer, IdJson value) throws IOException {
      writer.beginObject();
      writer.name("id");
      longAdapter.toJson(writer, value.getId());
      writer.endObject();
    }
  }
}

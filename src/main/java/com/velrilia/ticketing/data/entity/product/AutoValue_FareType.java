/*
 * Maps a FareType to and from a JSON object that has a single name key, through Moshi. Reading
 * ignores every other key and any null value, so a missing or null name produces a FareType built
 * with a null name. Writing always emits the name key.
 */
package com.velrilia.ticketing.data.entity.product;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_FareType extends $AutoValue_FareType {

  AutoValue_FareType(
      String name) {
    super(name);
  }

  public static JsonAdapter<FareType> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<FareType> {
    private final JsonAdapter<String> nameAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.nameAdapter = moshi.adapter(String.class);
    }

    @Override
    public FareType fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String name = null;
      // Keys are read until the object ends, and a duplicate name key overwrites the earlier
      // value.
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "name": {
            name = this.nameAdapter.fromJson(reader);
            break;
          }
          // Other keys are consumed so the reader stays on the next name.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_FareType(
          name);
    }

    @Override
    public void toJson(JsonWriter writer, FareType object) throws IOException {
      writer.beginObject();
      writer.name("name");
      this.nameAdapter.toJson(writer, object.name());
      writer.endObject();
    }
  }
}

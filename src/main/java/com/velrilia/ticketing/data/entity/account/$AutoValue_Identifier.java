/*
 * Adds Moshi JSON conversion to Identifier, mapping name to the identifierType key and value to
 * identifierValue. fromJson walks the object's keys and toJson writes them back, and both hand the
 * scalar values to adapters taken from the Moshi instance passed in. Decoded objects are always
 * built as AutoValue_Identifier, so they are Parcelable.
 */
package com.velrilia.ticketing.data.entity.account;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class $AutoValue_Identifier extends $$AutoValue_Identifier {

  $AutoValue_Identifier(
      int name,
      String value) {
    super(name, value);
  }

  public static JsonAdapter<Identifier> jsonAdapter(Moshi builtMoshi) {
    return new MoshiJsonAdapter(builtMoshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<Identifier> {

    private final JsonAdapter<Integer> nameAdapter;
    private final JsonAdapter<String> valueAdapter;

    public MoshiJsonAdapter(Moshi builtMoshi) {
      nameAdapter = builtMoshi.adapter(Integer.TYPE);
      valueAdapter = builtMoshi.adapter(String.class);
    }

    @Override
    public Identifier fromJson(JsonReader reader) throws IOException {
      // These are the defaults when a key is missing: an object without identifierType yields name
      // 0, and one without identifierValue yields a null value.
      int name = 0;
      String value = null;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A null value is skipped before the switch, so the default stays, and the int adapter
        // never receives null.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "identifierType": {
            name = nameAdapter.fromJson(reader);
            break;
          }
          case "identifierValue": {
            value = valueAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_Identifier(name, value);
    }

    @Override
    public void toJson(JsonWriter writer, Identifier object) throws IOException {
      writer.beginObject();
      writer.name("identifierType");
      nameAdapter.toJson(writer, object.name());
      if (object.value() != null) {
        writer.name("identifierValue");
        valueAdapter.toJson(writer, object.value());
      }
      writer.endObject();
    }

  }
}

/*
 * Converts Attribute to and from a JSON object with "name" and "value" keys through Moshi. Writing
 * omits "value" when it is null. Reading ignores null-valued and unknown keys, then builds the
 * object through AutoValue_Attribute.
 */
package com.velrilia.ticketing.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class $AutoValue_Attribute extends $$AutoValue_Attribute {

  $AutoValue_Attribute(String name, String value) {
    super(name, value);
  }

  public static JsonAdapter<Attribute> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<Attribute> {
    private final JsonAdapter<String> nameAdapter;
    private final JsonAdapter<String> valueAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.nameAdapter = moshi.adapter(String.class);
      this.valueAdapter = moshi.adapter(String.class);
    }

    @Override public void toJson(JsonWriter jsonWriter, Attribute object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("name");
      nameAdapter.toJson(jsonWriter, object.name());
      // When the value is null the key is left out entirely rather than written as null, and
      // reading treats a missing key as null.
      if (object.value() != null) {
        jsonWriter.name("value");
        valueAdapter.toJson(jsonWriter, object.value());
      }
      jsonWriter.endObject();
    }

    @Override public Attribute fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      String name = null;
      String value = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit JSON null is skipped here, so the field keeps its default of null.
        if (jsonReader.peek() == JsonReader.Token.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "name":
            name = nameAdapter.fromJson(jsonReader);
            break;
          case "value":
            value = valueAdapter.fromJson(jsonReader);
            break;
          // Unknown keys are consumed and dropped so that extra server fields do not break
          // parsing.
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // If "name" was absent or null, the constructor throws NullPointerException("Null name").
      return new AutoValue_Attribute(name, value);
    }
  }
}

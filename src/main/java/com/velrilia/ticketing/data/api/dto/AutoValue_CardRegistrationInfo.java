/*
 * Concrete registration info plus a Moshi adapter for a JSON object with an optional "reference"
 * string and a required "attributes" string-to-string map. Reading collects members by name and
 * hands them to the constructor. Writing always emits attributes and emits reference only when it
 * is set.
 */
package com.velrilia.ticketing.data.api.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.HashMap;

final class AutoValue_CardRegistrationInfo extends $AutoValue_CardRegistrationInfo {
  AutoValue_CardRegistrationInfo(
      String reference,
      HashMap<String, String> attributes) {
    super(reference, attributes);
  }

  public static JsonAdapter<CardRegistrationInfo> jsonAdapter(Moshi moshi) {
    return new AutoValue_CardRegistrationInfo.MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<CardRegistrationInfo> {
    private final JsonAdapter<String> referenceAdapter;
    private final JsonAdapter<HashMap<String, String>> attributesAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.referenceAdapter = moshi.adapter(String.class);
      // Types.newParameterizedType builds the HashMap<String, String> type, so Moshi returns a map
      // adapter for exactly that key and value type.
      this.attributesAdapter = moshi.adapter(Types.newParameterizedType(HashMap.class, String.class, String.class));
    }

    @Override public CardRegistrationInfo fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String reference = null;
      HashMap<String, String> attributes = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A JSON null is skipped instead of decoded, so "reference": null and a missing reference
        // both yield null, which the constructor accepts.
        if (reader.peek() != JsonReader.Token.NULL) {
          switch (_name) {
            case "reference": {
              reference = referenceAdapter.fromJson(reader);
              break;
            }
            case "attributes": {
              attributes = attributesAdapter.fromJson(reader);
              break;
            }
            default: {
              reader.skipValue();
            }
          }
        } else {
          reader.skipValue();
        }
      }
      reader.endObject();
      // Missing or null attributes reach the constructor as null and cause NullPointerException
      // "Null attributes".
      return new AutoValue_CardRegistrationInfo(
          reference,
          attributes);
    }

    @Override public void toJson(JsonWriter writer, CardRegistrationInfo object) throws IOException {
      writer.beginObject();
      // A null reference is left out entirely rather than written as a JSON null, and fromJson
      // reads its absence back as the same null.
      if (object.reference() != null) {
        writer.name("reference");
        referenceAdapter.toJson(writer, object.reference());
      }
      writer.name("attributes");
      attributesAdapter.toJson(writer, object.attributes());
      writer.endObject();
    }
  }
}

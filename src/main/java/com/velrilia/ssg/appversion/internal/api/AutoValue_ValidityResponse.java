/*
 * Concrete ValidityResponse with a Moshi adapter that reads the "validity" member through Moshi's
 * Validity adapter and wraps it. Other members are skipped.
 */
package com.velrilia.ssg.appversion.internal.api;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_ValidityResponse extends $AutoValue_ValidityResponse {

  AutoValue_ValidityResponse(
      Validity validity) {
    super(validity);
  }

  public static JsonAdapter<ValidityResponse> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ValidityResponse> {

    private final JsonAdapter<Validity> validityAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // The nested adapter comes from the given Moshi, so that Moshi must be able to supply an
      // adapter for Validity.
      this.validityAdapter = moshi.adapter(Validity.class);
    }

    @Override
    public ValidityResponse fromJson(JsonReader reader) throws IOException {
      // If "validity" is absent or JSON null it stays null here and the constructor throws a
      // NullPointerException, so a body without it fails to parse.
      Validity validity = null;

      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "validity": {
            validity = this.validityAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
            break;
          }
        }
      }
      reader.endObject();
      return new AutoValue_ValidityResponse(
          validity);
    }

    @Override
    public void toJson(JsonWriter writer, ValidityResponse value) throws IOException {
      writer.beginObject();
      writer.name("validity");
      this.validityAdapter.toJson(writer, value.validity());
      writer.endObject();
    }

  }

}

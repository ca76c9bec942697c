/*
 * Concrete Scheme value with a Moshi adapter that maps the JSON names "name" and "logoUrl" to its
 * two strings. Reading skips null values and unknown names. Writing always includes name but
 * leaves out logoUrl when it is null.
 */
package com.velrilia.ticketing.data.entity.payment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_Scheme extends $AutoValue_Scheme {

  AutoValue_Scheme(String name, String logoUrl) {
    super(name, logoUrl);
  }

  public static JsonAdapter<Scheme> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<Scheme> {

    private final JsonAdapter<String> nameAdapter;
    private final JsonAdapter<String> logoUrlAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // There is one adapter per property even though both are String, so each field goes through
      // its own adapter.
      this.nameAdapter = moshi.adapter(String.class);
      this.logoUrlAdapter = moshi.adapter(String.class);
    }

    @Override
    public Scheme fromJson(JsonReader reader) throws IOException {
      String name = null;
      String logoUrl = null;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A null value is skipped, so a null name or logoUrl stays null in the result.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "name":
            name = this.nameAdapter.fromJson(reader);
            break;
          case "logoUrl":
            logoUrl = this.logoUrlAdapter.fromJson(reader);
            break;
          default:
            // Any other field is skipped without being read into the result.
            reader.skipValue();
        }
      }
      reader.endObject();
      // Fields missing from the input reach the constructor as null.
      return new AutoValue_Scheme(
          name,
          logoUrl);
    }

    @Override
    public void toJson(JsonWriter writer, Scheme _value) throws IOException {
      writer.beginObject();
      // name is passed to its adapter every time, even when null, whereas logoUrl below is skipped
      // when null.
      writer.name("name");
      this.nameAdapter.toJson(writer, _value.name());
      if (_value.logoUrl() != null) {
        writer.name("logoUrl");
        this.logoUrlAdapter.toJson(writer, _value.logoUrl());
      }
      writer.endObject();
    }
  }
}

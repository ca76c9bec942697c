/*
 * Concrete card alias plus a Moshi adapter that maps it to and from a JSON object with a single
 * "alias" string member.
 */
package com.velrilia.ticketing.data.api.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_CardAlias extends $AutoValue_CardAlias {
  AutoValue_CardAlias(
      String alias) {
    super(alias);
  }

  public static JsonAdapter<CardAlias> jsonAdapter(Moshi moshi) {
    return new AutoValue_CardAlias.MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<CardAlias> {
    private final JsonAdapter<String> aliasAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.aliasAdapter = moshi.adapter(String.class);
    }

    @Override public CardAlias fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      String alias = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Null values and unrecognised names are consumed with skipValue so the reader stays
        // positioned at the next name; for {"alias":"x","other":1} only "x" is kept.
        if (reader.peek() != JsonReader.Token.NULL) {
          switch (_name) {
            case "alias": {
              alias = aliasAdapter.fromJson(reader);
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
      // An absent or null alias leaves the local null, so construction fails with
      // NullPointerException "Null alias" instead of producing a value without an alias.
      return new AutoValue_CardAlias(
          alias);
    }

    @Override public void toJson(JsonWriter writer, CardAlias object) throws IOException {
      writer.beginObject();
      writer.name("alias");
      aliasAdapter.toJson(writer, object.alias());
      writer.endObject();
    }
  }
}

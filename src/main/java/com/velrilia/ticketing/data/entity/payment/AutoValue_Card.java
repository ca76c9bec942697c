/*
 * Serializes Card values to and from JSON objects with Moshi, and is the concrete class the
 * adapter instantiates. The adapter looks up one delegate adapter per property when it is built.
 * fromJson accepts keys in any order and skips nulls and unknown keys. It then passes what it
 * collected to the constructor, which enforces the required fields. toJson always writes id,
 * integratorAlias and scheme, and writes alias and attributes only when they are non-null.
 */
package com.velrilia.ticketing.data.entity.payment;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.HashMap;

final class AutoValue_Card extends $AutoValue_Card {

  AutoValue_Card(long id, String alias, String integratorAlias, Scheme scheme, HashMap<String, String> attributes) {
    super(id, alias, integratorAlias, scheme, attributes);
  }

  public static JsonAdapter<Card> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<Card> {

    private final JsonAdapter<Long> idAdapter;
    private final JsonAdapter<String> aliasAdapter;
    private final JsonAdapter<String> integratorAliasAdapter;
    private final JsonAdapter<Scheme> schemeAdapter;
    private final JsonAdapter<HashMap<String, String>> attributesAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.idAdapter = moshi.adapter(long.class);
      this.aliasAdapter = moshi.adapter(String.class);
      this.integratorAliasAdapter = moshi.adapter(String.class);
      // The nested scheme object is decoded by the adapter this Moshi instance supplies for
      // Scheme.
      this.schemeAdapter = moshi.adapter(Scheme.class);
      this.attributesAdapter = moshi.adapter(Types.newParameterizedType(HashMap.class, String.class, String.class));
    }

    @Override
    public Card fromJson(JsonReader reader) throws IOException {
      // These defaults apply to absent or null keys: id becomes 0 and the others null. A payload
      // missing integratorAlias or scheme therefore fails in the constructor with
      // NullPointerException.
      long id = 0;
      String alias = null;
      String integratorAlias = null;
      Scheme scheme = null;
      HashMap<String, String> attributes = null;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A null value is skipped so the field keeps its default; for example {"alias": null}
        // gives a Card whose alias is null.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "id":
            id = this.idAdapter.fromJson(reader);
            break;
          case "alias":
            alias = this.aliasAdapter.fromJson(reader);
            break;
          case "integratorAlias":
            integratorAlias = this.integratorAliasAdapter.fromJson(reader);
            break;
          case "scheme":
            scheme = this.schemeAdapter.fromJson(reader);
            break;
          case "attributes":
            attributes = this.attributesAdapter.fromJson(reader);
            break;
          default:
            // Unknown keys are consumed, value included, so the loop stays on the next name.
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AutoValue_Card(
          id,
          alias,
          integratorAlias,
          scheme,
          attributes);
    }

    @Override
    public void toJson(JsonWriter writer, Card _value) throws IOException {
      writer.beginObject();
      writer.name("id");
      this.idAdapter.toJson(writer, _value.id());
      // Null optional fields are left out rather than written as JSON null; reading such output
      // back gives the same null values.
      if (_value.alias() != null) {
        writer.name("alias");
        this.aliasAdapter.toJson(writer, _value.alias());
      }
      writer.name("integratorAlias");
      this.integratorAliasAdapter.toJson(writer, _value.integratorAlias());
      writer.name("scheme");
      this.schemeAdapter.toJson(writer, _value.scheme());
      if (_value.attributes() != null) {
        writer.name("attributes");
        this.attributesAdapter.toJson(writer, _value.attributes());
      }
      writer.endObject();
    }
  }
}

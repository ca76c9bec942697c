/*
 * Concrete PaymentMethodReference with a Moshi adapter mapping the references array and the Type
 * to the keys references and type. fromJson gathers both in any order, skipping unknown keys and
 * null values, and then builds the object; toJson always writes both keys.
 */
package com.velrilia.ticketing.data.entity.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_PaymentMethodReference extends $AutoValue_PaymentMethodReference {

  AutoValue_PaymentMethodReference(
      long[] references,
      PaymentMethodReference.Type type) {
    super(references, type);
  }

  public static JsonAdapter<PaymentMethodReference> jsonAdapter(Moshi builtMoshi) {
    return new MoshiJsonAdapter(builtMoshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PaymentMethodReference> {

    private final JsonAdapter<long[]> referencesAdapter;
    private final JsonAdapter<PaymentMethodReference.Type> typeAdapter;

    public MoshiJsonAdapter(Moshi builtMoshi) {
      // long[].class asks Moshi for an array adapter of primitive longs.
      this.referencesAdapter = builtMoshi.adapter(long[].class);
      this.typeAdapter = builtMoshi.adapter(PaymentMethodReference.Type.class);
    }

    @Override
    public PaymentMethodReference fromJson(JsonReader reader) throws IOException {
      // Both start as null, so if either key is missing or null in the JSON, the constructor in
      // $AutoValue_PaymentMethodReference throws NullPointerException instead of returning a
      // partial object.
      long[] references = null;
      PaymentMethodReference.Type type = null;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "references": {
            references = referencesAdapter.fromJson(reader);
            break;
          }
          case "type": {
            type = typeAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_PaymentMethodReference(references, type);
    }

    @Override
    public void toJson(JsonWriter writer, PaymentMethodReference object) throws IOException {
      writer.beginObject();
      writer.name("references");
      // For objects built by these classes both values are non-null, since the constructor rejects
      // null.
      referencesAdapter.toJson(writer, object.references());
      writer.name("type");
      typeAdapter.toJson(writer, object.type());
      writer.endObject();
    }

  }
}

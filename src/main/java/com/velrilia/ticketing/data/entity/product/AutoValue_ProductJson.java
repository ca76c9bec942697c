/*
 * Reads and writes ProductJson values as JSON objects through Moshi, with the same key-by-key walk
 * used for periods, limits and prices. The adapter resolves ten delegates once, among them Price,
 * a list of ProductPeriod and a String-to-String HashMap. fromJson fills the matching keys and
 * builds an AutoValue_ProductJson. toJson always writes id, name, provider, productType,
 * passengerType and price, but leaves out validityDuration, attributes, periods and state when
 * they are null. Reading such output back gives those four as null again, because an absent key
 * reads as null.
 */
package com.velrilia.ticketing.data.entity.product;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

final class AutoValue_ProductJson extends $AutoValue_ProductJson {

  AutoValue_ProductJson(
      long id,
      String name,
      String provider,
      String productType,
      String passengerType,
      String validityDuration,
      HashMap<String, String> attributes,
      Price price,
      List<ProductPeriod> periods,
      String state) {
    super(id, name, provider, productType, passengerType, validityDuration, attributes, price, periods, state);
  }

  /**
   * Each call builds a new adapter, which resolves all ten delegates from the given Moshi.
   */
  public static JsonAdapter<ProductJson> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ProductJson> {
    private final JsonAdapter<Long> idAdapter;
    private final JsonAdapter<String> nameAdapter;
    private final JsonAdapter<String> providerAdapter;
    private final JsonAdapter<String> productTypeAdapter;
    private final JsonAdapter<String> passengerTypeAdapter;
    private final JsonAdapter<String> validityDurationAdapter;
    private final JsonAdapter<HashMap<String, String>> attributesAdapter;
    private final JsonAdapter<Price> priceAdapter;
    private final JsonAdapter<List<ProductPeriod>> periodsAdapter;
    private final JsonAdapter<String> stateAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.idAdapter = moshi.adapter(long.class);
      this.nameAdapter = moshi.adapter(String.class);
      this.providerAdapter = moshi.adapter(String.class);
      this.productTypeAdapter = moshi.adapter(String.class);
      this.passengerTypeAdapter = moshi.adapter(String.class);
      this.validityDurationAdapter = moshi.adapter(String.class);
      // Builds the HashMap<String, String> type at runtime, since Java has no generic class
      // literals, so that the delegate matches the field's declared map type.
      this.attributesAdapter = moshi.adapter(Types.newParameterizedType(HashMap.class, String.class, String.class));
      this.priceAdapter = moshi.adapter(Price.class);
      this.periodsAdapter = moshi.adapter(Types.newParameterizedType(List.class, ProductPeriod.class));
      this.stateAdapter = moshi.adapter(String.class);
    }

    @Override
    public ProductJson fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // id is a primitive defaulting to 0, so an object with no id, or a null one, gives id 0.
      // Every other property defaults to null.
      long id = 0L;
      String name = null;
      String provider = null;
      String productType = null;
      String passengerType = null;
      String validityDuration = null;
      HashMap<String, String> attributes = null;
      Price price = null;
      List<ProductPeriod> periods = null;
      String state = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Skipping nulls here makes null-valued keys behave exactly like missing ones, and it
        // keeps any null away from the long id.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "id": {
            id = this.idAdapter.fromJson(reader);
            break;
          }
          case "name": {
            name = this.nameAdapter.fromJson(reader);
            break;
          }
          case "provider": {
            provider = this.providerAdapter.fromJson(reader);
            break;
          }
          case "productType": {
            productType = this.productTypeAdapter.fromJson(reader);
            break;
          }
          case "passengerType": {
            passengerType = this.passengerTypeAdapter.fromJson(reader);
            break;
          }
          case "validityDuration": {
            validityDuration = this.validityDurationAdapter.fromJson(reader);
            break;
          }
          case "attributes": {
            attributes = this.attributesAdapter.fromJson(reader);
            break;
          }
          case "price": {
            price = this.priceAdapter.fromJson(reader);
            break;
          }
          case "periods": {
            periods = this.periodsAdapter.fromJson(reader);
            break;
          }
          case "state": {
            state = this.stateAdapter.fromJson(reader);
            break;
          }
          // Values of unknown keys are consumed and ignored so that parsing continues with the
          // next name.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_ProductJson(
          id,
          name,
          provider,
          productType,
          passengerType,
          validityDuration,
          attributes,
          price,
          periods,
          state);
    }

    @Override
    public void toJson(JsonWriter writer, ProductJson object) throws IOException {
      writer.beginObject();
      writer.name("id");
      this.idAdapter.toJson(writer, object.id());
      writer.name("name");
      this.nameAdapter.toJson(writer, object.name());
      writer.name("provider");
      this.providerAdapter.toJson(writer, object.provider());
      writer.name("productType");
      this.productTypeAdapter.toJson(writer, object.productType());
      writer.name("passengerType");
      this.passengerTypeAdapter.toJson(writer, object.passengerType());
      // Optional properties are written only when non-null, so their keys are left out entirely
      // instead of appearing with null values.
      if (object.validityDuration() != null) {
        writer.name("validityDuration");
        this.validityDurationAdapter.toJson(writer, object.validityDuration());
      }
      if (object.attributes() != null) {
        writer.name("attributes");
        this.attributesAdapter.toJson(writer, object.attributes());
      }
      // price is written without a null check, like the five properties before it.
      writer.name("price");
      this.priceAdapter.toJson(writer, object.price());
      if (object.periods() != null) {
        writer.name("periods");
        this.periodsAdapter.toJson(writer, object.periods());
      }
      if (object.state() != null) {
        writer.name("state");
        this.stateAdapter.toJson(writer, object.state());
      }
      writer.endObject();
    }
  }
}

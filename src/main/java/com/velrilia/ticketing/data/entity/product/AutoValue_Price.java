/*
 * Converts Price values, made of two long amounts and a currency string, to and from JSON objects
 * with Moshi. fromJson fills whichever of the three keys are present and non-null, then builds an
 * AutoValue_Price. toJson writes all three keys in a fixed order.
 */
package com.velrilia.ticketing.data.entity.product;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_Price extends $AutoValue_Price {

  AutoValue_Price(
      long price,
      long priceVat,
      String currency) {
    super(price, priceVat, currency);
  }

  public static JsonAdapter<Price> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<Price> {
    private final JsonAdapter<Long> priceAdapter;
    private final JsonAdapter<Long> priceVatAdapter;
    private final JsonAdapter<String> currencyAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.priceAdapter = moshi.adapter(long.class);
      this.priceVatAdapter = moshi.adapter(long.class);
      this.currencyAdapter = moshi.adapter(String.class);
    }

    @Override
    public Price fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // The amounts default to 0, so {"price":1000} yields price 1000, priceVat 0 and a null
      // currency. An explicit null amount also reads as 0.
      long price = 0L;
      long priceVat = 0L;
      String currency = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Null values are discarded here, so currency stays null and the long amounts keep their 0
        // default.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "price": {
            price = this.priceAdapter.fromJson(reader);
            break;
          }
          case "priceVat": {
            priceVat = this.priceVatAdapter.fromJson(reader);
            break;
          }
          case "currency": {
            currency = this.currencyAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_Price(
          price,
          priceVat,
          currency);
    }

    /**
     * Writes price, priceVat and currency in that order with no null check, so the currency key is
     * written even when the currency is null.
     */
    @Override
    public void toJson(JsonWriter writer, Price object) throws IOException {
      writer.beginObject();
      writer.name("price");
      this.priceAdapter.toJson(writer, object.price());
      writer.name("priceVat");
      this.priceVatAdapter.toJson(writer, object.priceVat());
      writer.name("currency");
      this.currencyAdapter.toJson(writer, object.currency());
      writer.endObject();
    }
  }
}

/*
 * Converts Money to and from a JSON object with "amount" and "currency" keys through Moshi. Both
 * keys are always written. On read, null and unknown keys are skipped, and the result is built
 * through AutoValue_Money.
 */
package com.velrilia.ticketing.data.entity;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

abstract class $AutoValue_Money extends $$AutoValue_Money {

  $AutoValue_Money(long amount, String currency) {
    super(amount, currency);
  }

  public static JsonAdapter<Money> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<Money> {
    private final JsonAdapter<Long> amountAdapter;
    private final JsonAdapter<String> currencyAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // Long.TYPE requests the adapter for primitive long, which pairs with the unboxing at the
      // read site below.
      this.amountAdapter = moshi.adapter(Long.TYPE);
      this.currencyAdapter = moshi.adapter(String.class);
    }

    @Override public void toJson(JsonWriter jsonWriter, Money object) throws IOException {
      jsonWriter.beginObject();
      jsonWriter.name("amount");
      amountAdapter.toJson(jsonWriter, object.amount());
      jsonWriter.name("currency");
      currencyAdapter.toJson(jsonWriter, object.currency());
      jsonWriter.endObject();
    }

    @Override public Money fromJson(JsonReader jsonReader) throws IOException {
      jsonReader.beginObject();
      // If "amount" is missing or null in the input, the result has amount 0 rather than failing.
      long amount = 0L;
      String currency = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        if (jsonReader.peek() == JsonReader.Token.NULL) {
          jsonReader.skipValue();
          continue;
        }
        switch (_name) {
          case "amount":
            // The null case was filtered out above, so unboxing the read value cannot meet null
            // here.
            amount = amountAdapter.fromJson(jsonReader).longValue();
            break;
          case "currency":
            currency = currencyAdapter.fromJson(jsonReader);
            break;
          default:
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // A missing or null "currency" leaves it null, and the constructor then throws
      // NullPointerException("Null currency").
      return new AutoValue_Money(amount, currency);
    }
  }
}

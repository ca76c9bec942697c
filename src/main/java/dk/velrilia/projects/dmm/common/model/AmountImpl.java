/*
 * Concrete Amount plus its Moshi adapter, which reads an object key by key into local defaults and
 * writes both fields back in a fixed order. fromJson and toJson only forward to readAmount and
 * writeAmount.
 */
package dk.velrilia.projects.dmm.common.model;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AmountImpl extends AmountEntity {

  AmountImpl(
      long value,
      String currency) {
    super(
        value,
        currency);
  }

  public static final class AmountJsonAdapter extends JsonAdapter<Amount> {

    private final JsonAdapter<Long> longAdapter;
    private final JsonAdapter<String> stringAdapter;

    public AmountJsonAdapter(Moshi moshi) {
      this.longAdapter = moshi.adapter(long.class);
      this.stringAdapter = moshi.adapter(String.class);
    }

    @Override public Amount fromJson(JsonReader reader) throws IOException {
      return readAmount(reader);
    }

    public Amount readAmount(JsonReader reader) throws IOException {
      reader.beginObject();
      long value = 0L;
      String currency = null;
      while (reader.hasNext()) {
        String name = reader.nextName();
        // Null values are skipped, so each field keeps its default: value stays 0, and a null or
        // missing currency stays null, which the AmountEntity constructor rejects with
        // NullPointerException.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (name) {
          case "value":
            value = longAdapter.fromJson(reader);
            continue;
          case "currency":
            currency = stringAdapter.fromJson(reader);
            continue;
          default:
            // Unknown keys are consumed and ignored, so extra fields don't fail parsing.
            reader.skipValue();
        }
      }
      reader.endObject();
      return new AmountImpl(
          value,
          currency
          );
    }

    @Override public void toJson(JsonWriter writer, Amount value) throws IOException {
      writeAmount(writer, value);
    }

    public void writeAmount(JsonWriter writer, Amount model) throws IOException {
      writer.beginObject();
      writer.name("value");
      // The value is boxed and passed through the long adapter, which writes it as a JSON number.
      this.longAdapter.toJson(writer, Long.valueOf(model.value()));
      writer.name("currency");
      this.stringAdapter.toJson(writer, model.currency());
      writer.endObject();
    }

  }
}

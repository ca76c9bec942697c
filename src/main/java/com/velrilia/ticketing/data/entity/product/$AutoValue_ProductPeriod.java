/*
 * Converts product periods between JSON objects and ProductPeriod values through Moshi. The nested
 * adapter asks Moshi once, when it is built, for one delegate adapter per property. fromJson then
 * walks the object's keys, hands each value to its delegate and builds an AutoValue_ProductPeriod
 * from what it collected. toJson writes the properties back in a fixed order. The list of limits
 * is read and written through whatever adapter Moshi resolves for ProductPeriodLimit elements.
 */
package com.velrilia.ticketing.data.entity.product;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.Date;
import java.util.List;

abstract class $AutoValue_ProductPeriod extends $$AutoValue_ProductPeriod {

  $AutoValue_ProductPeriod(
      String id,
      String type,
      Date from,
      Date to,
      List<ProductPeriodLimit> productPeriodLimits) {
    super(id, type, from, to, productPeriodLimits);
  }

  /**
   * Each call builds a new adapter that resolves its own delegates from the given Moshi.
   */
  public static JsonAdapter<ProductPeriod> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ProductPeriod> {
    private final JsonAdapter<String> idAdapter;
    private final JsonAdapter<String> typeAdapter;
    private final JsonAdapter<Date> fromAdapter;
    private final JsonAdapter<Date> toAdapter;
    private final JsonAdapter<List<ProductPeriodLimit>> productPeriodLimitsAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      this.idAdapter = moshi.adapter(String.class);
      this.typeAdapter = moshi.adapter(String.class);
      this.fromAdapter = moshi.adapter(Date.class);
      this.toAdapter = moshi.adapter(Date.class);
      // Builds the List<ProductPeriodLimit> type at runtime, since Java has no generic class
      // literals. Moshi can then choose an adapter for the element type.
      this.productPeriodLimitsAdapter =
          moshi.adapter(Types.newParameterizedType(List.class, ProductPeriodLimit.class));
    }

    @Override
    public ProductPeriod fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      // Each property starts as null and stays null when its key is absent, so a partial object
      // still yields a period.
      String id = null;
      String type = null;
      Date from = null;
      Date to = null;
      List<ProductPeriodLimit> productPeriodLimits = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // An explicit JSON null is consumed and skipped, which leaves the property null just as an
        // absent key would. A repeated key overwrites the earlier value.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "id": {
            id = this.idAdapter.fromJson(reader);
            break;
          }
          case "type": {
            type = this.typeAdapter.fromJson(reader);
            break;
          }
          case "from": {
            from = this.fromAdapter.fromJson(reader);
            break;
          }
          case "to": {
            to = this.toAdapter.fromJson(reader);
            break;
          }
          case "productPeriodLimits": {
            productPeriodLimits = this.productPeriodLimitsAdapter.fromJson(reader);
            break;
          }
          // Values of unrecognised keys are consumed and discarded, which keeps the reader
          // positioned on the next name.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_ProductPeriod(
          id,
          type,
          from,
          to,
          productPeriodLimits);
    }

    @Override
    public void toJson(JsonWriter writer, ProductPeriod object) throws IOException {
      writer.beginObject();
      writer.name("id");
      this.idAdapter.toJson(writer, object.id());
      writer.name("type");
      this.typeAdapter.toJson(writer, object.type());
      writer.name("from");
      this.fromAdapter.toJson(writer, object.from());
      writer.name("to");
      this.toAdapter.toJson(writer, object.to());
      // The limits key is written only when the list is non-null. The other four names are always
      // written, whatever their values.
      if (object.productPeriodLimits() != null) {
        writer.name("productPeriodLimits");
        this.productPeriodLimitsAdapter.toJson(writer, object.productPeriodLimits());
      }
      writer.endObject();
    }
  }
}

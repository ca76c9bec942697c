/*
 * Holds a product list with a sequence number and converts it to and from a JSON object through
 * Moshi. The adapter reads the object key by key, hands the list to a List<Product> adapter and
 * the number to a long adapter, and then builds the value through the package-private constructor.
 * Writing emits the same two keys in a fixed order.
 */
package com.velrilia.ticketing.data.entity.product;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.util.List;

final class AutoValue_ProductList extends $AutoValue_ProductList {
  AutoValue_ProductList(List<Product> products, long sequenceNumberOffset) {
    super(products, sequenceNumberOffset);
  }

  public static JsonAdapter<ProductList> jsonAdapter(Moshi moshi) {
    return new MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<ProductList> {
    private final JsonAdapter<List<Product>> productsAdapter;
    private final JsonAdapter<Long> sequenceNumberOffsetAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // The parameterized type lets Moshi find an adapter for the Product elements, which a lookup
      // by the raw List.class could not do.
      this.productsAdapter = moshi.adapter(Types.newParameterizedType(List.class, Product.class));
      this.sequenceNumberOffsetAdapter = moshi.adapter(long.class);
    }

    @Override public ProductList fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      List<Product> products = null;
      long sequenceNumberOffset = 0L;
      while (reader.hasNext()) {
        String name = reader.nextName();
        // A JSON null for any key is skipped, so that field keeps its starting value: products
        // stays null and the offset stays 0.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (name) {
          case "products": {
            products = productsAdapter.fromJson(reader);
            break;
          }
          // The JSON key is sequenceNumber while the property is sequenceNumberOffset; toJson
          // writes the same key, so its output reads back.
          case "sequenceNumber": {
            sequenceNumberOffset = sequenceNumberOffsetAdapter.fromJson(reader);
            break;
          }
          // Unknown keys are consumed rather than rejected, so extra fields in the input do not
          // stop parsing.
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_ProductList(products, sequenceNumberOffset);
    }

    @Override public void toJson(JsonWriter writer, ProductList object) throws IOException {
      writer.beginObject();
      writer.name("products");
      productsAdapter.toJson(writer, object.products());
      writer.name("sequenceNumber");
      sequenceNumberOffsetAdapter.toJson(writer, object.sequenceNumberOffset());
      writer.endObject();
    }
  }
}

/*
 * Concrete order request plus a Moshi adapter for a JSON object with "items", "orderAttributes",
 * "payment" and "password" members. The constructor passes straight through to the superclass
 * checks, so both the builder and fromJson end in the same null validation. Reading fills four
 * locals by member name and constructs the value once, after endObject. Writing always emits items
 * and payment, and emits the two optional members only when they are non-null.
 */
package com.velrilia.ticketing.data.api.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;
import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;
import com.velrilia.ticketing.data.entity.order.ProductConfiguration;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

final class AutoValue_PlaceOrder extends $AutoValue_PlaceOrder {
  AutoValue_PlaceOrder(
      List<ProductConfiguration> items,
      HashMap<String, String> orderAttributes,
      PaymentMethodReference payment,
      String password) {
    super(items, orderAttributes, payment, password);
  }

  public static JsonAdapter<PlaceOrder> jsonAdapter(Moshi moshi) {
    return new AutoValue_PlaceOrder.MoshiJsonAdapter(moshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<PlaceOrder> {
    private final JsonAdapter<List<ProductConfiguration>> itemsAdapter;
    private final JsonAdapter<HashMap<String, String>> orderAttributesAdapter;
    private final JsonAdapter<PaymentMethodReference> paymentAdapter;
    private final JsonAdapter<String> passwordAdapter;

    public MoshiJsonAdapter(Moshi moshi) {
      // The list and map adapters need parameterized types so Moshi can pick element adapters for
      // ProductConfiguration and for the String keys and values.
      this.itemsAdapter = moshi.adapter(Types.newParameterizedType(List.class, ProductConfiguration.class));
      this.orderAttributesAdapter = moshi.adapter(Types.newParameterizedType(HashMap.class, String.class, String.class));
      this.paymentAdapter = moshi.adapter(PaymentMethodReference.class);
      this.passwordAdapter = moshi.adapter(String.class);
    }

    @Override public PlaceOrder fromJson(JsonReader reader) throws IOException {
      reader.beginObject();
      List<ProductConfiguration> items = null;
      HashMap<String, String> orderAttributes = null;
      PaymentMethodReference payment = null;
      String password = null;
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Null values and unknown names are skipped, and a repeated name keeps its last value.
        if (reader.peek() != JsonReader.Token.NULL) {
          switch (_name) {
            case "items": {
              items = itemsAdapter.fromJson(reader);
              break;
            }
            case "orderAttributes": {
              orderAttributes = orderAttributesAdapter.fromJson(reader);
              break;
            }
            case "payment": {
              payment = paymentAdapter.fromJson(reader);
              break;
            }
            case "password": {
              password = passwordAdapter.fromJson(reader);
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
      // This path does not collect missing names as the builder does. An absent items or payment
      // makes the constructor throw NullPointerException naming the first one checked, items
      // before payment.
      return new AutoValue_PlaceOrder(
          items,
          orderAttributes,
          payment,
          password);
    }

    @Override public void toJson(JsonWriter writer, PlaceOrder object) throws IOException {
      writer.beginObject();
      writer.name("items");
      itemsAdapter.toJson(writer, object.items());
      if (object.orderAttributes() != null) {
        writer.name("orderAttributes");
        orderAttributesAdapter.toJson(writer, object.orderAttributes());
      }
      writer.name("payment");
      paymentAdapter.toJson(writer, object.payment());
      // The password is written to JSON in full when present; only toString masks it.
      if (object.password() != null) {
        writer.name("password");
        passwordAdapter.toJson(writer, object.password());
      }
      writer.endObject();
    }
  }
}

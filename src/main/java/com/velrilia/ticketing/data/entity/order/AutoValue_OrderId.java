/*
 * Concrete OrderId with a Moshi adapter that maps the id to the orderId key. fromJson scans the
 * object for that key, skipping other keys and null values, and toJson always writes it.
 */
package com.velrilia.ticketing.data.entity.order;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class AutoValue_OrderId extends $AutoValue_OrderId {

  AutoValue_OrderId(
      long id) {
    super(id);
  }

  public static JsonAdapter<OrderId> jsonAdapter(Moshi builtMoshi) {
    return new MoshiJsonAdapter(builtMoshi);
  }

  public static final class MoshiJsonAdapter extends JsonAdapter<OrderId> {

    private final JsonAdapter<Long> idAdapter;

    public MoshiJsonAdapter(Moshi builtMoshi) {
      // Long.TYPE requests the adapter for the primitive long, which is why nulls are skipped
      // before it is called.
      this.idAdapter = builtMoshi.adapter(Long.TYPE);
    }

    @Override
    public OrderId fromJson(JsonReader reader) throws IOException {
      // Starts at 0, so an object without orderId, or with a null one, decodes as order id 0
      // rather than failing.
      long id = 0;
      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "orderId": {
            id = idAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new AutoValue_OrderId(id);
    }

    @Override
    public void toJson(JsonWriter writer, OrderId object) throws IOException {
      writer.beginObject();
      writer.name("orderId");
      idAdapter.toJson(writer, object.id());
      writer.endObject();
    }

  }
}

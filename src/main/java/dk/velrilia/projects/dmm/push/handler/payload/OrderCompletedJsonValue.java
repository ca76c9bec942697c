/*
 * Concrete OrderCompletedJson, paired with a streaming Moshi adapter that reads an object field by
 * field into an orderId and writes it back as a single orderId field.
 */
package dk.velrilia.projects.dmm.push.handler.payload;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class OrderCompletedJsonValue extends OrderCompletedJsonBase {

  OrderCompletedJsonValue(long orderId) {
    super(orderId);
  }

  public static final class OrderCompletedJsonValueAdapter extends JsonAdapter<OrderCompletedJson> {

    private final JsonAdapter<Long> longAdapter;

    public OrderCompletedJsonValueAdapter(Moshi moshi) {
      this.longAdapter = moshi.adapter(long.class);
    }

    /**
     * An absent orderId, or one whose value is JSON null, leaves the result at 0, and unknown keys
     * are skipped, so {"orderId": 12, "x": 1} reads as 12 while {} reads as 0.
     */
    @Override public OrderCompletedJson fromJson(JsonReader reader) throws IOException {
      long orderId = 0;

      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // A long cannot hold null, so a null value is skipped and treated like a missing key.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "orderId": {
            orderId = longAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new OrderCompletedJsonValue(orderId);
    }

    /**
     * Always writes the orderId field, even when it is 0.
     */
    @Override public void toJson(JsonWriter writer, OrderCompletedJson value) throws IOException {
      writer.beginObject();
      writer.name("orderId");
      longAdapter.toJson(writer, value.getOrderId());
      writer.endObject();
    }
  }
}

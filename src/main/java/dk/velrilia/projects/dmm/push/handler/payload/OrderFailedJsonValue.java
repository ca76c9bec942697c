/*
 * Concrete OrderFailedJson, paired with a streaming Moshi adapter that reads orderId, errorCode
 * and errorMessage from an object and writes all three back.
 */
package dk.velrilia.projects.dmm.push.handler.payload;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

final class OrderFailedJsonValue extends OrderFailedJsonBase {

  OrderFailedJsonValue(long orderId, String errorCode, String errorMessage) {
    super(orderId, errorCode, errorMessage);
  }

  public static final class OrderFailedJsonValueAdapter extends JsonAdapter<OrderFailedJson> {

    private final JsonAdapter<Long> orderIdAdapter;
    private final JsonAdapter<String> errorCodeAdapter;
    private final JsonAdapter<String> errorMessageAdapter;

    public OrderFailedJsonValueAdapter(Moshi moshi) {
      this.orderIdAdapter = moshi.adapter(long.class);
      this.errorCodeAdapter = moshi.adapter(String.class);
      this.errorMessageAdapter = moshi.adapter(String.class);
    }

    /**
     * A missing orderId defaults to 0, but a missing or null errorCode or errorMessage stays null
     * here and the constructor then throws NullPointerException, so a payload such as {"orderId":
     * 9} fails to parse. Unknown keys are skipped.
     */
    @Override public OrderFailedJson fromJson(JsonReader reader) throws IOException {
      long orderId = 0;
      String errorCode = null;
      String errorMessage = null;

      reader.beginObject();
      while (reader.hasNext()) {
        String _name = reader.nextName();
        // Null values are skipped before the switch, so they count as missing fields.
        if (reader.peek() == JsonReader.Token.NULL) {
          reader.skipValue();
          continue;
        }
        switch (_name) {
          case "orderId": {
            orderId = orderIdAdapter.fromJson(reader);
            break;
          }
          case "errorCode": {
            errorCode = errorCodeAdapter.fromJson(reader);
            break;
          }
          case "errorMessage": {
            errorMessage = errorMessageAdapter.fromJson(reader);
            break;
          }
          default: {
            reader.skipValue();
          }
        }
      }
      reader.endObject();
      return new OrderFailedJsonValue(orderId, errorCode, errorMessage);
    }

    /**
     * Writes the fields in the fixed order orderId, errorCode, errorMessage.
     */
    @Override public void toJson(JsonWriter writer, OrderFailedJson value) throws IOException {
      writer.beginObject();
      writer.name("orderId");
      orderIdAdapter.toJson(writer, value.getOrderId());
      writer.name("errorCode");
      errorCodeAdapter.toJson(writer, value.getErrorCode());
      writer.name("errorMessage");
      errorMessageAdapter.toJson(writer, value.getErrorMessage());
      writer.endObject();
    }
  }
}

/*
 * Describes a failed order by its long orderId plus an error code and message; jsonAdapter returns
 * the Moshi adapter that reads and writes those three fields.
 */
package dk.velrilia.projects.dmm.push.handler.payload;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class OrderFailedJson {

  public abstract long getOrderId();

  public abstract String getErrorCode();

  public abstract String getErrorMessage();

  public static JsonAdapter<OrderFailedJson> jsonAdapter(Moshi moshi) {
    return new OrderFailedJsonValue.OrderFailedJsonValueAdapter(moshi);
  }
}

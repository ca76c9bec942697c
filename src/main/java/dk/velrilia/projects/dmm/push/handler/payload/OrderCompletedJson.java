/*
 * Holds one long orderId; jsonAdapter returns the Moshi adapter that maps it to and from an object
 * with an orderId field.
 */
package dk.velrilia.projects.dmm.push.handler.payload;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class OrderCompletedJson {

  public abstract long getOrderId();

  public static JsonAdapter<OrderCompletedJson> jsonAdapter(Moshi moshi) {
    return new OrderCompletedJsonValue.OrderCompletedJsonValueAdapter(moshi);
  }
}

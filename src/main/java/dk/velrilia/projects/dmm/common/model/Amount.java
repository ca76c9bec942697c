/*
 * Abstract JSON model of a long value with a currency string, mapped to the value and currency
 * keys; AmountImpl supplies its Moshi adapter.
 */
package dk.velrilia.projects.dmm.common.model;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class Amount {

  @Json(name = "value")
  public abstract long value();

  @Json(name = "currency")
  public abstract String currency();

  public static JsonAdapter<Amount> jsonAdapter(Moshi moshi) {
    return new AmountImpl.AmountJsonAdapter(moshi);
  }
}

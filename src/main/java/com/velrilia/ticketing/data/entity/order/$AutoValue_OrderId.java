/*
 * Wraps one long order id and compares OrderIds by that number alone.
 */
package com.velrilia.ticketing.data.entity.order;

import com.squareup.moshi.Json;

abstract class $AutoValue_OrderId extends OrderId {

  private final long id;

  $AutoValue_OrderId(
      long id) {
    this.id = id;
  }

  @Override
  @Json(name = "orderId")
  public long id() {
    return id;
  }

  @Override
  public String toString() {
    return "OrderId{"
        + "id=" + id
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OrderId) {
      OrderId that = (OrderId) o;
      return (this.id == that.id());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // The compound assignment narrows the long result to int, folding the high 32 bits into the
    // low ones; for id 5 the result is 1000003 ^ 5 = 1000006.
    h ^= (this.id >>> 32) ^ this.id;
    return h;
  }

}

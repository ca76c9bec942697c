/*
 * Wraps a numeric order id; the Json annotation maps the id property to the JSON key orderId for
 * the adapter that jsonAdapter returns.
 */
package com.velrilia.ticketing.data.entity.order;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class OrderId {

    @Json(name = "orderId")
    public abstract long id();

    public static OrderId create(long id) {
        return new AutoValue_OrderId(id);
    }

    public static JsonAdapter<OrderId> jsonAdapter(Moshi moshi) {
        return new AutoValue_OrderId.MoshiJsonAdapter(moshi);
    }

}

/*
 * Public face of the order request: builder starts an empty builder, jsonAdapter returns the Moshi
 * adapter, and the abstract Builder defines the chaining API.
 */
package com.velrilia.ticketing.data.api.dto;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;
import com.velrilia.ticketing.data.entity.order.ProductConfiguration;

import java.util.HashMap;
import java.util.List;

public abstract class PlaceOrder {

  public abstract List<ProductConfiguration> items();

  public abstract HashMap<String, String> orderAttributes();

  public abstract PaymentMethodReference payment();

  public abstract String password();

  public static Builder builder() {
    // Each call returns a fresh builder with all four fields null, so items and payment must be
    // set before build, or build throws IllegalStateException.
    return new $AutoValue_PlaceOrder.Builder();
  }

  public static JsonAdapter<PlaceOrder> jsonAdapter(Moshi moshi) {
    return AutoValue_PlaceOrder.jsonAdapter(moshi);
  }

  public static abstract class Builder {

    public abstract Builder items(List<ProductConfiguration> items);

    public abstract Builder orderAttributes(HashMap<String, String> orderAttributes);

    public abstract Builder payment(PaymentMethodReference payment);

    public abstract Builder password(String password);

    public abstract PlaceOrder build();
  }
}

/*
 * Holds a price, its VAT figure and a currency code as plain values, built through create and read
 * or written as JSON through the adapter from jsonAdapter.
 */
package com.velrilia.ticketing.data.entity.product;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class Price {
  public static Price create(long price, long priceVat, String currency) {
    return new AutoValue_Price(price, priceVat, currency);
  }

  public abstract long price();
  public abstract long priceVat();
  public abstract String currency();

  public static JsonAdapter<Price> jsonAdapter(Moshi moshi) {
    return new AutoValue_Price.MoshiJsonAdapter(moshi);
  }
}

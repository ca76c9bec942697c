/*
 * Mirrors the product fields in the shape used for JSON, with a long id and a single Price in
 * place of separate Money amounts. Values are set through a builder and converted through the
 * Moshi adapter returned by jsonAdapter.
 */
package com.velrilia.ticketing.data.entity.product;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.HashMap;
import java.util.List;

public abstract class ProductJson {
  public abstract long id();
  public abstract String state();
  public abstract String provider();
  public abstract String name();
  public abstract String productType();
  public abstract String passengerType();
  public abstract String validityDuration();
  public abstract List<ProductPeriod> periods();
  public abstract Price price();
  public abstract HashMap<String, String> attributes();
  
  /**
   * The builder comes from $AutoValue_ProductJson while the adapter comes from
   * AutoValue_ProductJson; these are two distinct classes.
   */
  public static Builder builder() {
    return new $AutoValue_ProductJson.Builder();
  }

  abstract public static class Builder {
    public abstract Builder id(long id);
    public abstract Builder state(String state);
    public abstract Builder provider(String provider);
    public abstract Builder name(String name);
    public abstract Builder productType(String productType);
    public abstract Builder passengerType(String passengerType);
    public abstract Builder validityDuration(String validityDuration);
    public abstract Builder periods(List<ProductPeriod> productPeriods);
    /**
     * Takes one Price, which bundles the amount, VAT figure and currency, unlike Product's
     * builder, which takes two Money values.
     */
    public abstract Builder price(Price price);
    public abstract Builder attributes(HashMap<String, String> attributes);
    public abstract ProductJson build();
  }

  public static JsonAdapter<ProductJson> jsonAdapter(Moshi moshi) {
    return new AutoValue_ProductJson.MoshiJsonAdapter(moshi);
  }
}

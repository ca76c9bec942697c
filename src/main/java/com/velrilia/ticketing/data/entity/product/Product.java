/*
 * Describes a product as read-only values that can be set only through the builder returned by
 * builder(). Unlike ProductJson, it holds the price as two Money values rather than one Price, and
 * it offers no JSON adapter.
 */
package com.velrilia.ticketing.data.entity.product;

import com.velrilia.ticketing.data.entity.HasId;
import com.velrilia.ticketing.data.entity.Money;

import java.util.HashMap;
import java.util.List;

public abstract class Product implements HasId {
  public abstract String state();
  public abstract String provider();
  public abstract String name();
  public abstract String productType();
  public abstract String passengerType();
  public abstract String validityDuration();
  public abstract List<ProductPeriod> periods();
  public abstract Money price();
  public abstract Money priceVat();
  public abstract HashMap<String, String> attributes();
  
  /**
   * Returns a fresh builder on each call, so separate products never share setter state.
   */
  public static Builder builder() {
    return new AutoValue_Product.Builder();
  }

  abstract public static class Builder {
    /**
     * This setter is the only place here that takes an identifier, since this class declares no id
     * accessor of its own.
     */
    public abstract Builder id(long id);
    public abstract Builder state(String state);
    public abstract Builder provider(String provider);
    public abstract Builder name(String name);
    public abstract Builder productType(String productType);
    public abstract Builder passengerType(String passengerType);
    public abstract Builder validityDuration(String validityDuration);
    public abstract Builder periods(List<ProductPeriod> productPeriods);
    public abstract Builder price(Money price);
    public abstract Builder priceVat(Money priceVat);
    /**
     * The parameter type is HashMap specifically, so callers must pass that implementation rather
     * than any Map.
     */
    public abstract Builder attributes(HashMap<String, String> attributes);
    public abstract Product build();
  }
}

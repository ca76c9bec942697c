/*
 * Immutable order request with a required item list and payment reference, plus an optional
 * attribute map and password, together with the mutable builder that assembles it. The builder
 * stores whatever it is given and defers all checks to build. build reports every missing required
 * property at once, then passes the values to the concrete subclass, whose super constructor
 * repeats the null checks. Equality and hashing cover all four fields and treat the two optional
 * ones as nullable.
 */
package com.velrilia.ticketing.data.api.dto;

import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;
import com.velrilia.ticketing.data.entity.order.ProductConfiguration;

import java.util.HashMap;
import java.util.List;

abstract class $AutoValue_PlaceOrder extends PlaceOrder {

  private final List<ProductConfiguration> items;
  private final HashMap<String, String> orderAttributes;
  private final PaymentMethodReference payment;
  private final String password;

  $AutoValue_PlaceOrder(
      List<ProductConfiguration> items,
      HashMap<String, String> orderAttributes,
      PaymentMethodReference payment,
      String password) {
    if (items == null) {
      throw new NullPointerException("Null items");
    }
    this.items = items;
    // orderAttributes and password are optional and are stored as given, including null.
    this.orderAttributes = orderAttributes;
    if (payment == null) {
      throw new NullPointerException("Null payment");
    }
    this.payment = payment;
    this.password = password;
  }

  @Override
  public List<ProductConfiguration> items() {
    return items;
  }

  @Override
  public HashMap<String, String> orderAttributes() {
    return orderAttributes;
  }

  @Override
  public PaymentMethodReference payment() {
    return payment;
  }

  @Override
  public String password() {
    return password;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof PlaceOrder) {
      PlaceOrder that = (PlaceOrder) o;
      // Each optional field compares equal when both sides are null. The list, map and payment
      // reference use their own equals, so for items both order and contents matter.
      return (this.items.equals(that.items()))
          && ((orderAttributes == null) ? (that.orderAttributes() == null) : orderAttributes.equals(that.orderAttributes()))
          && (this.payment.equals(that.payment()))
          && ((password == null) ? (that.password() == null) : password.equals(that.password()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.items.hashCode();
    h *= 1000003;
    h ^= (orderAttributes == null) ? 0 : this.orderAttributes.hashCode();
    h *= 1000003;
    h ^= this.payment.hashCode();
    h *= 1000003;
    // There are four rounds of multiply-by-1000003 then XOR, one per field in declaration order;
    // nulls add 0 and int overflow wraps.
    h ^= (password == null) ? 0 : this.password.hashCode();
    return h;
  }

  @Override
  public String toString() {
    // The password value is never printed: the literal *** appears whether password is null or
    // set.
    return "PlaceOrder{"
        + "items=" + items + ", "
        + "orderAttributes=" + orderAttributes + ", "
        + "payment=" + payment + ", "
        + "password=***"
        + "}";
  }

  /**
   * Setters only assign and return this for chaining, so a builder can be reused and later calls
   * overwrite earlier values.
   */
  static final class Builder extends PlaceOrder.Builder {
    private List<ProductConfiguration> items;
    private HashMap<String, String> orderAttributes;
    private PaymentMethodReference payment;
    private String password;
    Builder() {
    }
    /**
     * Seeds the builder from an existing order by copying field references, so the new builder
     * shares the same list and map instances with the source.
     */
    Builder(PlaceOrder source) {
      this.items = source.items();
      this.orderAttributes = source.orderAttributes();
      this.payment = source.payment();
      this.password = source.password();
    }
    @Override
    public PlaceOrder.Builder items(List<ProductConfiguration> items) {
      this.items = items;
      return this;
    }
    @Override
    public PlaceOrder.Builder orderAttributes(HashMap<String, String> orderAttributes) {
      this.orderAttributes = orderAttributes;
      return this;
    }
    @Override
    public PlaceOrder.Builder payment(PaymentMethodReference payment) {
      this.payment = payment;
      return this;
    }
    @Override
    public PlaceOrder.Builder password(String password) {
      this.password = password;
      return this;
    }
    @Override
    public PlaceOrder build() {
      // Missing names are appended in a fixed order; with both items and payment unset the message
      // reads "Missing required properties: items payment".
      String missing = "";
      if (this.items == null) {
        missing += " items";
      }
      if (this.payment == null) {
        missing += " payment";
      }
      if (!missing.isEmpty()) {
        throw new IllegalStateException("Missing required properties:" + missing);
      }
      return new AutoValue_PlaceOrder(
          this.items,
          this.orderAttributes,
          this.payment,
          this.password);
    }
  }

}

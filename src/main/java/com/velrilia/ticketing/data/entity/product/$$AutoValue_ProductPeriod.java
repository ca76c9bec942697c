/*
 * Value holder behind ProductPeriod. It holds an id, a type, a from date, a to date and an
 * optional list of ProductPeriodLimit entries, with equals, hashCode and toString all based on
 * those values.
 */
package com.velrilia.ticketing.data.entity.product;

import java.util.Date;
import java.util.List;

abstract class $$AutoValue_ProductPeriod extends ProductPeriod {

  private final String id;
  private final String type;
  private final Date from;
  private final Date to;
  private final List<ProductPeriodLimit> productPeriodLimits;

  $$AutoValue_ProductPeriod(
      String id,
      String type,
      Date from,
      Date to,
      List<ProductPeriodLimit> productPeriodLimits) {
    // Every property except productPeriodLimits is required. The nulls are checked in declaration
    // order, and the first one found throws NullPointerException with its name, e.g. "Null type"
    // when only type is missing.
    if (id == null) {
      throw new NullPointerException("Null id");
    }
    this.id = id;
    if (type == null) {
      throw new NullPointerException("Null type");
    }
    this.type = type;
    if (from == null) {
      throw new NullPointerException("Null from");
    }
    this.from = from;
    if (to == null) {
      throw new NullPointerException("Null to");
    }
    this.to = to;
    // The limits list is kept by reference and may be null; equals and hashCode treat null as a
    // value of its own.
    this.productPeriodLimits = productPeriodLimits;
  }

  @Override
  public String id() {
    return id;
  }

  @Override
  public String type() {
    return type;
  }

  @Override
  public Date from() {
    return from;
  }

  @Override
  public Date to() {
    return to;
  }

  @Override
  public List<ProductPeriodLimit> productPeriodLimits() {
    return productPeriodLimits;
  }

  @Override
  public String toString() {
    return "ProductPeriod{"
        + "id=" + id + ", "
        + "type=" + type + ", "
        + "from=" + from + ", "
        + "to=" + to + ", "
        + "productPeriodLimits=" + productPeriodLimits
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any ProductPeriod can be equal to this one, not only this subclass, because the other side
    // is read through its accessors.
    if (o instanceof ProductPeriod) {
      ProductPeriod that = (ProductPeriod) o;
      return (this.id.equals(that.id()))
          && (this.type.equals(that.type()))
          && (this.from.equals(that.from()))
          && (this.to.equals(that.to()))
          && ((this.productPeriodLimits == null) ? (that.productPeriodLimits() == null) : this.productPeriodLimits.equals(that.productPeriodLimits()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Each step multiplies by 1000003 and then XORs in one property's hash, so the order of the
    // properties changes the result. A null limits list adds 0.
    int h = 1;
    h *= 1000003;
    h ^= id.hashCode();
    h *= 1000003;
    h ^= type.hashCode();
    h *= 1000003;
    h ^= from.hashCode();
    h *= 1000003;
    h ^= to.hashCode();
    h *= 1000003;
    h ^= (productPeriodLimits == null) ? 0 : productPeriodLimits.hashCode();
    return h;
  }

}

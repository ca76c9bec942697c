/*
 * Concrete OrderItem pairing a required ProductConfiguration with an int count; two items are
 * equal when their products are equal by value and their counts match. It has no JSON or Parcel
 * code of its own.
 */
package com.velrilia.ticketing.data.entity.order;

final class AutoValue_OrderItem extends OrderItem {

  private final ProductConfiguration product;
  private final int count;

  AutoValue_OrderItem(
      ProductConfiguration product,
      int count) {
    // Null is rejected here, which lets equals and hashCode call product methods without null
    // checks.
    if (product == null) {
      throw new NullPointerException("Null product");
    }
    this.product = product;
    this.count = count;
  }

  @Override
  public ProductConfiguration product() {
    return product;
  }

  @Override
  public int count() {
    return count;
  }

  @Override
  public String toString() {
    return "OrderItem{"
        + "product=" + product + ", "
        + "count=" + count
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof OrderItem) {
      OrderItem that = (OrderItem) o;
      return (this.product.equals(that.product()))
           && (this.count == that.count());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= this.product.hashCode();
    h *= 1000003;
    h ^= this.count;
    return h;
  }

}

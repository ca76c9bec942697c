/*
 * Value holder behind ProductList: a required list of products and a sequence number offset, equal
 * and hashed by both.
 */
package com.velrilia.ticketing.data.entity.product;

import com.squareup.moshi.Json;

import java.util.List;

abstract class $AutoValue_ProductList extends ProductList {

  private final List<Product> products;
  private final long sequenceNumberOffset;

  $AutoValue_ProductList(
      List<Product> products,
      long sequenceNumberOffset) {
    // The products list may be empty but not null.
    if (products == null) {
      throw new NullPointerException("Null products");
    }
    this.products = products;
    this.sequenceNumberOffset = sequenceNumberOffset;
  }

  @Override
  public List<Product> products() {
    return products;
  }

  /**
   * In JSON this property goes by the name sequenceNumber, while the accessor keeps the name
   * sequenceNumberOffset.
   */
  @Override
  @Json(name = "sequenceNumber")
  public long sequenceNumberOffset() {
    return sequenceNumberOffset;
  }

  @Override
  public String toString() {
    return "ProductList{"
        + "products=" + products + ", "
        + "sequenceNumberOffset=" + sequenceNumberOffset
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof ProductList) {
      ProductList that = (ProductList) o;
      // List.equals compares elements in order, so the same products in a different order make two
      // ProductLists unequal.
      return (this.products.equals(that.products()))
          && (this.sequenceNumberOffset == that.sequenceNumberOffset());
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    h ^= products.hashCode();
    h *= 1000003;
    h ^= (int) ((sequenceNumberOffset >>> 32) ^ sequenceNumberOffset);
    return h;
  }

}

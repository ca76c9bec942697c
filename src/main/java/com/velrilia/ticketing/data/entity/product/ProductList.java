/*
 * Pairs a list of products with a long offset; both create and jsonAdapter go to
 * AutoValue_ProductList.
 */
package com.velrilia.ticketing.data.entity.product;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

public abstract class ProductList {
  public abstract List<Product> products();
  /**
   * The annotation maps this property to the JSON key sequenceNumber, which is the key the adapter
   * reads and writes.
   */
  @Json(name = "sequenceNumber")
  public abstract long sequenceNumberOffset();

  public static ProductList create(List<Product> products, long sequenceNumberOffset) {
    return new AutoValue_ProductList(products, sequenceNumberOffset);
  }

  public static JsonAdapter<ProductList> jsonAdapter(Moshi moshi) {
    return new AutoValue_ProductList.MoshiJsonAdapter(moshi);
  }
}

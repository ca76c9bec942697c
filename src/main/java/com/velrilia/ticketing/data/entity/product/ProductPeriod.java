/*
 * Describes a product period by an id, a type, from and to dates and a list of limits, and can be
 * both parcelled and read or written as JSON.
 */
package com.velrilia.ticketing.data.entity.product;

import android.os.Parcelable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Date;
import java.util.List;

public abstract class ProductPeriod implements Parcelable {
  public abstract String id();
  public abstract String type();
  public abstract Date from();
  public abstract Date to();
  public abstract List<ProductPeriodLimit> productPeriodLimits();

  public static ProductPeriod create(
      String id,
      String type,
      Date from,
      Date to,
      List<ProductPeriodLimit> productPeriodLimits) {
    return new AutoValue_ProductPeriod(id, type, from, to, productPeriodLimits);
  }

  /**
   * JSON goes through the adapter in $AutoValue_ProductPeriod, while parcelling lives in
   * AutoValue_ProductPeriod, the class that create builds.
   */
  public static JsonAdapter<ProductPeriod> jsonAdapter(Moshi moshi) {
    return new $AutoValue_ProductPeriod.MoshiJsonAdapter(moshi);
  }
}

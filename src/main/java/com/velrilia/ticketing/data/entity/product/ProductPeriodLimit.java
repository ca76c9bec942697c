/*
 * Describes a limit by a weekday string and two long times of day, usable both as a Parcelable and
 * through a Moshi adapter.
 */
package com.velrilia.ticketing.data.entity.product;

import android.os.Parcelable;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class ProductPeriodLimit implements Parcelable {
    public abstract String weekday();
    public abstract long fromTimeOfDay();
    public abstract long toTimeOfDay();

    /**
     * The parameters from and to become fromTimeOfDay and toTimeOfDay, in that order.
     */
    public static ProductPeriodLimit create(String weekday, long from, long to) {
        return new AutoValue_ProductPeriodLimit(weekday, from, to);
    }

  public static JsonAdapter<ProductPeriodLimit> jsonAdapter(Moshi moshi) {
    return new $AutoValue_ProductPeriodLimit.MoshiJsonAdapter(moshi);
  }
}

/*
 * Parcels a weekday limit as one string followed by two longs, and rebuilds it from the same
 * sequence.
 */
package com.velrilia.ticketing.data.entity.product;

import android.os.Parcel;

final class AutoValue_ProductPeriodLimit extends $AutoValue_ProductPeriodLimit {
  public static final Creator<AutoValue_ProductPeriodLimit> CREATOR = new Creator<AutoValue_ProductPeriodLimit>() {
    @Override
    public AutoValue_ProductPeriodLimit createFromParcel(Parcel in) {
      // Argument order mirrors writeToParcel: weekday, from-time, then to-time. The two longs
      // can't be told apart in the parcel, so swapping the writes would silently swap the bounds.
      return new AutoValue_ProductPeriodLimit(in.readString(), in.readLong(), in.readLong());
    }

    @Override
    public AutoValue_ProductPeriodLimit[] newArray(int size) {
      return new AutoValue_ProductPeriodLimit[size];
    }
  };

  AutoValue_ProductPeriodLimit(String weekday, long fromTimeOfDay, long toTimeOfDay) {
    super(weekday, fromTimeOfDay, toTimeOfDay);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(weekday());
    dest.writeLong(fromTimeOfDay());
    dest.writeLong(toTimeOfDay());
  }
}

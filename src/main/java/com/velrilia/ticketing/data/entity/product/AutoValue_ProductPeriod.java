/*
 * Lets a product period pass through an Android Parcel by writing its five values in order and
 * reading them back in the same order.
 */
package com.velrilia.ticketing.data.entity.product;

import android.os.Parcel;

import java.util.Date;
import java.util.List;

final class AutoValue_ProductPeriod extends $AutoValue_ProductPeriod {
  public static final Creator<AutoValue_ProductPeriod> CREATOR = new Creator<AutoValue_ProductPeriod>() {
    @Override
    public AutoValue_ProductPeriod createFromParcel(Parcel in) {
      // Reads must follow the order in writeToParcel exactly: id, type, from, to, then the limit
      // list. Swapping any two would put values in the wrong fields or fail the Date casts.
      return new AutoValue_ProductPeriod(
          in.readString(),
          in.readString(), (Date) in.readSerializable(),
          (Date) in.readSerializable(),
          in.readArrayList(ProductPeriodLimit.class.getClassLoader())
      );
    }

    @Override
    public AutoValue_ProductPeriod[] newArray(int size) {
      return new AutoValue_ProductPeriod[size];
    }
  };

  AutoValue_ProductPeriod(String id, String type, Date from, Date to, List<ProductPeriodLimit> productPeriodLimits) {
    super(id, type, from, to, productPeriodLimits);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id());
    dest.writeString(type());
    // Dates go through Java serialization, which matches the readSerializable casts in CREATOR.
    dest.writeSerializable(from());
    dest.writeSerializable(to());
    // writeList stores each limit as a Parcelable, and the reading side supplies
    // ProductPeriodLimit's class loader so those elements can be recreated.
    dest.writeList(productPeriodLimits());
  }
}

/*
 * Concrete Identifier that can travel through an Android Parcel: writeToParcel writes the fields,
 * and CREATOR reads them back in the same order.
 */
package com.velrilia.ticketing.data.entity.account;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Identifier extends $AutoValue_Identifier {

  AutoValue_Identifier(
      int name,
      String value) {
    super(name, value);
  }

  public static final Parcelable.Creator<AutoValue_Identifier> CREATOR
      = new Parcelable.Creator<AutoValue_Identifier>() {
    @Override
    public AutoValue_Identifier createFromParcel(Parcel in) {
      // Arguments are evaluated left to right, so the name int is read first, then the null flag,
      // and the string only when the flag is 0.
      return new AutoValue_Identifier(
          in.readInt(),
          in.readInt() == 0 ? in.readString() : null
      );
    }

    @Override
    public AutoValue_Identifier[] newArray(int size) {
      return new AutoValue_Identifier[size];
    }
  };

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(name());
    if (value() == null) {
      dest.writeInt(1);
    } else {
      dest.writeInt(0);
      dest.writeString(value());
    }
  }

}

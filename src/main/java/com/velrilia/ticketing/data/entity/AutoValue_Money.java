/*
 * The concrete Money that adds Parcelable support. It writes amount as a long and then currency as
 * a string.
 */
package com.velrilia.ticketing.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Money extends $AutoValue_Money {

    public static final Parcelable.Creator<AutoValue_Money> CREATOR
            = new Parcelable.Creator<AutoValue_Money>() {
        @Override
        public AutoValue_Money createFromParcel(Parcel in) {
            // The fields are read in the same order writeToParcel writes them, amount first and
            // then currency. Reordering either side would corrupt the result.
            return new AutoValue_Money(
                    in.readLong(),
                    in.readString());
        }

        @Override
        public AutoValue_Money[] newArray(int size) {
            return new AutoValue_Money[size];
        }
    };

    AutoValue_Money(long amount, String currency) {
        super(amount, currency);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(amount());
        dest.writeString(currency());
    }
}

/*
 * The concrete Attribute that adds Parcelable support. writeToParcel and CREATOR must read and
 * write fields in the same order and form.
 */
package com.velrilia.ticketing.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

final class AutoValue_Attribute extends $AutoValue_Attribute {

    /**
     * Android uses CREATOR to rebuild instances. It reads the name, then a flag where 0 means a
     * value string follows and 1 means the value is null.
     */
    public static final Parcelable.Creator<AutoValue_Attribute> CREATOR
            = new Parcelable.Creator<AutoValue_Attribute>() {
        @Override
        public AutoValue_Attribute createFromParcel(Parcel in) {
            return new AutoValue_Attribute(
                    in.readString(),
                    in.readInt() == 0 ? in.readString() : null);
        }

        @Override
        public AutoValue_Attribute[] newArray(int size) {
            return new AutoValue_Attribute[size];
        }
    };

    AutoValue_Attribute(String name, String value) {
        super(name, value);
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
        // The int flag comes before the string so that the reader knows whether to read a second
        // string.
        if (value() == null) {
            dest.writeInt(1);
        } else {
            dest.writeInt(0);
            dest.writeString(value());
        }
    }
}

/*
 * Passenger categories, each carrying a string value that is used both to look the constant up and
 * to send it through a Parcel.
 */
package dk.velrilia.projects.dmm.purchase.products.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Type of the passenger that is intended to be using a product.
 *
 */

public enum PassengerType implements Parcelable {

    ADULT("ADULT"),
    CHILD("CHILD"),
    /**
     * The product doesn't care about the type of the passenger.
     */
    NOT_APPLICABLE("NOT_APPLICABLE");
    private final String value;

    PassengerType(String v) {
        value = v;
    }

    /**
     * Returns null, not an exception, for a null or unmatched string. Matching is exact and
     * case-sensitive, so "adult" gives null.
     */
    public static PassengerType fromValue(String v) {
        if (v != null) {
            for (PassengerType c: PassengerType.values()) {
                if (v.equals(c.value)) {
                    return c;
                }
            }
        }
        return null;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the value string is written. CREATOR reads it back through fromValue, so an
        // unrecognised string unparcels to null.
        dest.writeString(this.value);
    }

    public static final Creator<PassengerType> CREATOR = new Creator<PassengerType>() {
        public PassengerType createFromParcel(Parcel source) {
            return PassengerType.fromValue(source.readString());
        }

        public PassengerType[] newArray(int size) {
            return new PassengerType[size];
        }
    };
}

package dk.velrilia.projects.dmm.purchase.products.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Type of the product .
 *
 */

public enum ProductType implements Parcelable {

    /**
     * This product is for a specific zone
     */
    ZONE("ZONE"),

    /**
     * This product is used to pay for bicycles
     */
    BICYCLE("BICYCLE"),

    /**
     * This product is used to pay for DSB supplements
     */
    DSB_SUPPLEMENT("DSB_FIRST"),

    CITY_PASS("CITY_PASS"),

    PERIOD("PERIOD"),

    CREDITS("CREDITS");



    /**
     * The value string is what fromValue matches and what the parcel carries. For DSB_SUPPLEMENT
     * it differs from the constant name, so that name alone does not map back.
     */
    private final String value;

    ProductType(String v) {
        value = v;
    }

    /**
     * Exact, case-sensitive match on the value string. Null or unmatched input gives null.
     */
    public static ProductType fromValue(String v) {
        if (v != null)
        {
            for (ProductType c: ProductType.values()) {
                if (v.equals(c.value)) {
                    return c;
                }
            }
        }
        return null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Reading back goes through fromValue, so the stored value string must stay unchanged for
        // parcels to round-trip.
        dest.writeString(this.value);
    }

    public static final Creator<ProductType> CREATOR = new Creator<ProductType>() {
        public ProductType createFromParcel(Parcel source) {
            return ProductType.fromValue(source.readString());
        }

        public ProductType[] newArray(int size) {
            return new ProductType[size];
        }
    };
}

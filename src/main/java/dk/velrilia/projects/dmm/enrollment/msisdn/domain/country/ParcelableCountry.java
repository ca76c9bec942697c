/*
 * Country that can be written to and rebuilt from an Android Parcel; Country.create returns this
 * type.
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.domain.country;

import android.os.Parcel;
import android.os.Parcelable;

final class ParcelableCountry extends BaseCountry {

    ParcelableCountry(String countryCode,
                      String regionCode,
                      String countryName) {
        super(
                countryCode,
                regionCode,
                countryName
        );
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The three strings are written in this order, and createFromParcel reads them back in the
        // same order; changing one side alone would swap the codes and names.
        dest.writeString(getCountryCode());
        dest.writeString(getRegionCode());
        dest.writeString(getCountryName());
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<ParcelableCountry> CREATOR = new Parcelable.Creator<ParcelableCountry>() {
        @Override
        public ParcelableCountry createFromParcel(Parcel source) {
            return new ParcelableCountry(source.readString(), source.readString(), source.readString());
        }

        @Override
        public ParcelableCountry[] newArray(int size) {
            return new ParcelableCountry[size];
        }
    };

}

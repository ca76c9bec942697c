package dk.velrilia.projects.dmm.enrollment.msisdn.domain.country;

import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Represents a data of specific country.
 * Please use the {@link #create(String, String, Locale)} factory method to obtain a country object.
 */
public abstract class Country implements Parcelable, Comparable {

    public static Country create(String countryCode, String regionCode, Locale currentLocale) {

        // A locale with an empty language and only this region makes getDisplayCountry return the
        // region's name as written in currentLocale.
        final Locale region = new Locale("", regionCode);
        String countryName = region.getDisplayCountry(currentLocale);
        // An unknown code can yield an empty name. Falling back to the code keeps countryName
        // non-empty, so it can still be sorted.
        if (TextUtils.isEmpty(countryName)) {
            countryName = regionCode;
        }

        return new ParcelableCountry(
                countryCode,
                regionCode,
                countryName);
    }

    /**
     * Returns the country code ex. 45 as a String.
     */
    public abstract String getCountryCode();

    /**
     * Returns the region code ex. DK as a String.
     */
    public abstract String getRegionCode();

    /**
     * Returns the country name ex. for "DK" would return a localized string for "Denmark"
     */
    public abstract String getCountryName();

    /**
     * Orders by display name only, so the order follows currentLocale's names. Two countries with
     * the same name compare as 0 even if their codes differ.
     */
    public int compareByName(Country other) {
        return this.getCountryName().compareTo(other.getCountryName());
    }

    @Override
    public int compareTo(Object o) {
        // Throws ClassCastException for anything that is not a Country.
        return compareByName((Country) o);
    }
}

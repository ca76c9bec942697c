/*
 * Immutable Country holding a calling code, a region code and a display name, all required to be
 * non-null. Equality, hashing and toString use all three fields, so two countries that differ only
 * in their localized name are unequal.
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.domain.country;

/**
 * Represents specific country data.
 */
abstract class BaseCountry extends Country {

    private final String countryCode;
    private final String regionCode;
    private final String countryName;

    BaseCountry(String countryCode, String regionCode, String countryName) {
        // Each field is checked just before it is assigned, so a null argument throws a
        // NullPointerException that names that field.
        if (countryCode == null) {
            throw new NullPointerException("Null countryCode");
        }
        this.countryCode = countryCode;

        if (regionCode == null) {
            throw new NullPointerException("Null regionCode");
        }
        this.regionCode = regionCode;

        if (countryName == null) {
            throw new NullPointerException("Null countryName");
        }
        this.countryName = countryName;
    }

    /*
    Returns the country code ex. 45 as a String.
    */
    @Override

    public String getCountryCode() {
        return countryCode;
    }

    /*
    Returns the region code ex. DK as a String.
    */
    @Override

    public String getRegionCode() {
        return regionCode;
    }

    /*
    Returns the country name ex. for "DK" would return a localized string for "Denmark"
    */
    @Override
    public String getCountryName() {
        return countryName;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // The other object may be any Country subclass, and it is compared through its getters
        // rather than its fields.
        if (o instanceof Country) {
            Country that = (Country) o;
            return (this.countryCode.equals(that.getCountryCode())) && (this.regionCode.equals(that.getRegionCode())) && (this.countryName.equals(that.getCountryName()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Each field is mixed in by multiplying by 1000003 and then XOR-ing in its hash, so field
        // order affects the result; equal fields give equal hashes, as equals requires.
        int h = 1;
        h *= 1000003;
        h ^= countryCode.hashCode();
        h *= 1000003;
        h ^= regionCode.hashCode();
        h *= 1000003;
        h ^= countryName.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "Country{"
                + "countryCode=" + countryCode + ", "
                + "regionCode=" + regionCode + ", "
                + "countryName=" + countryName
                + "}";
    }
}

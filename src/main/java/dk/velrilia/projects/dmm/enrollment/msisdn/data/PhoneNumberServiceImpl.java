package dk.velrilia.projects.dmm.enrollment.msisdn.data;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Set;

/**
 * Implementation of {@link PhoneNumberService}, based on the Google phone number library.
 */
public class PhoneNumberServiceImpl implements PhoneNumberService {

    /**
     * PhoneNumberUtil.getInstance() returns the library's shared instance, so every service
     * instance reads the same metadata.
     */
    private PhoneNumberUtil phoneNumberUtil;

    public PhoneNumberServiceImpl() {
        phoneNumberUtil = PhoneNumberUtil.getInstance();
    }

    /**
     * Gets the country calling code for a region.
     *
     * @param regionCode the region where there may exist a country calling code
     * @return the country calling code for the region denoted by regionCode
     */
    @Override
    public int getCountryCodeForRegion(String regionCode) {
        // Returns 0 when the region code is unknown or not supported, so callers must treat 0 as
        // "no calling code".
        return phoneNumberUtil.getCountryCodeForRegion(regionCode);
    }

    /**
     * Parses a number represented as a String into a {@link com.google.i18n.phonenumbers.Phonenumber.PhoneNumber} object.
     *
     * @param numberToParse     number that we are attempting to parse.
     * @param defaultRegionCode the region used to interpret the number.
     * @return the parsed number
     * @throws NumberParseException if the string could not be parsed as a phone number.
     */

    @Override
    public com.google.i18n.phonenumbers.Phonenumber.PhoneNumber parseNumber(String numberToParse, String defaultRegionCode) throws NumberParseException {
        // The default region only matters when the input has no leading "+"; for example "20 12 34
        // 56" with "DK" parses to country code 45. Input that cannot be parsed throws instead of
        // returning null.
        return phoneNumberUtil.parse(numberToParse, defaultRegionCode);
    }

    /**
     * Returns the region for a country calling code.
     *
     * @param countryCallingCode the country calling code for a number
     * @return the region that we believe the number is from
     */
    @Override
    public String getRegionCodeForCountryCode(int countryCallingCode) {
        // An unknown calling code yields "ZZ", not null.
        return phoneNumberUtil.getRegionCodeForCountryCode(countryCallingCode);
    }

    /**
     * Formats a phone number in the specified format.
     *
     * @param number         the phone number to be formatted
     * @param numberFormat whether we want the national or international format
     * @return the formatted phone number
     */
    @Override
    public String formatNumber(Phonenumber.PhoneNumber number, PhoneNumberUtil.PhoneNumberFormat numberFormat) {
        // For country code 45 and national number 20123456, INTERNATIONAL gives "+45 20 12 34 56"
        // and E164 gives "+4520123456".
        return phoneNumberUtil.format(number, numberFormat);
    }

    /**
     * Gets a set of supported regions
     *
     * @return the supported regions
     */
    @Override
    public Set<String> getSupportedRegions() {
        return phoneNumberUtil.getSupportedRegions();
    }

    /**
     * Tests whether a phone number matches a valid pattern.
     *
     * @param number the phone number that we want to validate
     * @return a boolean that indicates whether the number is of a valid pattern
     */
    @Override
    public boolean isValidNumber(Phonenumber.PhoneNumber number) {
        return phoneNumberUtil.isValidNumber(number);
    }

    /**
     * Gets the metadata for the given region.
     */
    @Override
    public com.google.i18n.phonenumbers.AsYouTypeFormatter getMetadataForRegion(String regionCode) {
        // Each call returns a new formatter that keeps its own typing state, so one formatter
        // should serve one input field.
        return phoneNumberUtil.getAsYouTypeFormatter(regionCode);
    }
}

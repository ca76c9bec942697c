package dk.velrilia.projects.dmm.enrollment.msisdn.data;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.Set;

/**
 * Service aggregating phone number functionality.
 */
public interface PhoneNumberService {

    /**
     * Gets the country calling code for a region.
     *
     * @param regionCode the region where there may exist a country calling code
     * @return the country calling code for the region denoted by regionCode
     */
    public int getCountryCodeForRegion(String regionCode);

    /**
     * Parses a number represented as a String into a {@link com.google.i18n.phonenumbers.Phonenumber.PhoneNumber} object.
     *
     * @param numberToParse     number that we are attempting to parse.
     * @param defaultRegionCode the region used to interpret the number.
     * @return the parsed number
     * @throws com.google.i18n.phonenumbers.NumberParseException if the string could not be parsed as a phone number.
     */

    com.google.i18n.phonenumbers.Phonenumber.PhoneNumber parseNumber(String numberToParse, String defaultRegionCode) throws NumberParseException;

    /**
     * Returns the region for a country calling code.
     *
     * @param countryCallingCode the country calling code for a number
     * @return the region that we believe the number is from
     */
    public String getRegionCodeForCountryCode(int countryCallingCode);

    /**
     * Formats a phone number in the specified format.
     *
     * @param number         the phone number to be formatted
     * @param numberFormat whether we want the national or international format
     * @return the formatted phone number
     */
    public String formatNumber(Phonenumber.PhoneNumber number, PhoneNumberUtil.PhoneNumberFormat numberFormat);

    /**
     * Gets a set of supported regions
     *
     * @return the supported regions
     */
    public Set<String> getSupportedRegions();

    /**
     * Tests whether a phone number matches a valid pattern.
     *
     * @param number the phone number that we want to validate
     * @return a boolean that indicates whether the number is of a valid pattern
     */
    public boolean isValidNumber(Phonenumber.PhoneNumber number);

    /**
     * Gets the metadata for the given region.
     */
    public com.google.i18n.phonenumbers.AsYouTypeFormatter getMetadataForRegion(String regionCode);

}

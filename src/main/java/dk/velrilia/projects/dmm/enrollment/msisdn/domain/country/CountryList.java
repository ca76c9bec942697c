/*
 * Pairs a list of countries with the index of the one to show as selected. The list reference is
 * stored as given, and the index is not checked against the list's size.
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.domain.country;

import java.util.List;

public class CountryList {

    private final List<Country> mCountryList;
    private final int mPreselectedIndex;

    public CountryList(List<Country> countryList, int preselectedIndex) {
        this.mCountryList = countryList;
        this.mPreselectedIndex = preselectedIndex;
    }

    public List<Country> getCountryList() {
        return mCountryList;
    }

    public int getPreselectedIndex() {
        return mPreselectedIndex;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class match is required, so an instance of a subclass never equals a
        // CountryList.
        if (o == null || getClass() != o.getClass())
            return false;

        CountryList that = (CountryList) o;

        if (mPreselectedIndex != that.mPreselectedIndex)
            return false;
        // A null list is allowed and equals another null list; otherwise list equality decides the
        // result.
        return mCountryList != null ? mCountryList.equals(that.mCountryList) : that.mCountryList == null;
    }

    @Override
    public int hashCode() {
        int result = mPreselectedIndex;
        result = 31 * result + (mCountryList != null ? mCountryList.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "CountryList{" +
                "mPreselectedIndex=" + mPreselectedIndex +
                ", mCountryList=" + mCountryList +
                '}';
    }

}

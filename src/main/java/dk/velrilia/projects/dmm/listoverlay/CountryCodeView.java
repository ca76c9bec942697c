/*
 * Operations the country code presenter calls on its screen, plus the ErrorView contract for
 * failures.
 */
package dk.velrilia.projects.dmm.listoverlay;

import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.enrollment.msisdn.domain.country.Country;
import dk.velrilia.projects.dmm.enrollment.msisdn.domain.country.CountryList;

public interface CountryCodeView extends ErrorView {

    /**
     * Takes an index into the list already given to showCountries.
     */
    void scrollToPosition(int preSelected);

    void showCountries(final CountryList countries);

    Country getPreselectedCountry();

    /**
     * Called once the countries are shown, between the scroll and showList.
     */
    void getHandler();

    void showList();

    void showProgress();

    void hideList();
}

/*
 * Screen contract the presenter drives: it reads the country code and number text, and writes
 * formatted numbers, the cursor position, errors, the submit state, the chosen Country and the
 * success state.
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.presentation;

import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.common.presentation.ViewLifecycle;
import dk.velrilia.projects.dmm.enrollment.msisdn.domain.country.Country;

public interface MsisdnView extends ErrorView, ViewLifecycle {

    void setCountryCodeText(String countryCode);

    CharSequence getCountryCode();

    CharSequence getPhoneNumber();

    void setPhoneNumber(CharSequence phoneNumber);

    void setError(CharSequence errorMessage);

    void setSubmitEnabled(boolean enabled);

    void saveCountry(Country country);

    Object getSelectedCountry();

    void showCountry(Country country);

    /**
     * The presenter passes the length of the current number text, which puts the cursor at its
     * end.
     */
    void setCursorPosition(int phoneNumber);

    void showKeyboard();

    void showSuccess();
}

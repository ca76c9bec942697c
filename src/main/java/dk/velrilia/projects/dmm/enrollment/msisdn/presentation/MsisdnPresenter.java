/*
 * Drives the phone number entry screen. attachView picks a country calling code and formatter
 * region from what EnrollmentAggregator holds, each edit is reformatted, and on submit the number
 * is parsed, validated and stored before the OTP request starts. A libphonenumber
 * AsYouTypeFormatter field is shared by attachView, restoreState and formatNumber, and attachView
 * or restoreState must set it before any edit is formatted. The country code travels from the view
 * as a "+CC" string through parseNumber, and MsisdnSubscriber reports the request result back to
 * the same view through the outer presenter.
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.presentation;

import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;
import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.enrollment.aggregator.EnrollmentAggregator;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.PhoneNumberService;
import dk.velrilia.projects.dmm.enrollment.msisdn.interactor.RequestOtpUseCase;
import dk.velrilia.projects.dmm.enrollment.msisdn.domain.country.Country;

public class MsisdnPresenter extends WeakViewHolder<MsisdnView> {

    /**
     * Shared enrollment state: keeps the selected country code as a "+CC" string and the submitted
     * phone number, both read back in attachView.
     */
    private EnrollmentAggregator enrollmentRepository;

    private RequestOtpUseCase msisdnFlow;

    /**
     * Phone number helper used for region lookup, validation, parsing and getting a formatter for
     * a region.
     */
    private PhoneNumberService msisdnRepository;

    private Tracker analytics;

    private final LocaleProvider deviceInfo;

    private final OverlayPresenter loadingIndicator;

    private Application application;

    /**
     * Guard against re-entry: if writing the formatted text into the view calls
     * onPhoneNumberChanged again, the nested call sees true and returns at once.
     */
    private boolean sending = false;

    /**
     * Null until attachView or restoreState assigns it, and replaced whenever the region changes.
     */
    private AsYouTypeFormatter phoneFormatter;

    public MsisdnPresenter(
            final EnrollmentAggregator enrollmentRepository,
            RequestOtpUseCase msisdnFlow,
            PhoneNumberService msisdnRepository,
            Tracker analytics,
            final LocaleProvider deviceInfo,
            final OverlayPresenter loadingIndicator,
            final Application application
    ) {
        this.enrollmentRepository = enrollmentRepository;
        this.msisdnFlow = msisdnFlow;
        this.msisdnRepository = msisdnRepository;
        this.analytics = analytics;
        this.deviceInfo = deviceInfo;
        this.loadingIndicator = loadingIndicator;
        this.application = application;
    }

    /**
     * Null-safe, so the null that parseNumber returns on a parse failure counts as invalid.
     */
    private boolean isValidNumber(PhoneNumber phoneNumber) {
        return phoneNumber != null && msisdnRepository.isValidNumber(phoneNumber);
    }

    /**
     * Feeds {@code countryCode} and {@code rawNumberString} through the as-you-type formatter and returns the formatted
     * phone number without the country code part.
     *
     * @param countryCode a country code in "+CC" format, or an empty string
     */
    private String formatNumber(final String countryCode, final String rawNumberString) {
        // Clears digits left from the previous call so the result reflects only the current input.
        phoneFormatter.clear();

        if (countryCode.length() > 0 && !countryCode.startsWith("+")) {
            throw new IllegalArgumentException("Invalid countryCode supplied=" + countryCode);
        }

        // Keeps only digits, plus a '+' at the very start; "+45" and "12 34-56" give "+45123456".
        String numbers = (countryCode + rawNumberString).replaceAll("(?!^\\+)\\D", "");
        String formattedNumber = null;

        // Only the last result is kept, since the formatter returns the whole formatted text after
        // each digit.
        for (int i = 0; i < numbers.length(); i++) {
            formattedNumber = phoneFormatter.inputDigit(numbers.charAt(i));
        }

        // Cuts off as many characters as the country code has, then any leading spaces; if the
        // formatter returned "+45 12 34 56" for code "+45", the result is "12 34 56".
        return DisplayFormatter.stripLeadingWhitespace(formattedNumber.substring(countryCode.length(), formattedNumber.length()));
    }

    /**
     * Turns a "+CC" code and the number text into a PhoneNumber for the code's region, returning
     * null when the library cannot parse it; a non-numeric code makes Integer.parseInt throw
     * NumberFormatException, which is not caught here.
     */
    public PhoneNumber parseNumber(final String countryCode, final String rawNumberString) {
        PhoneNumber phoneNumber;

        try {
            final int intValueCountryCode;

            // strip the "+" prefix on older platforms before parsing
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT && countryCode.startsWith("+") && countryCode.length() > 1) {
                intValueCountryCode = Integer.parseInt(countryCode.substring(1, countryCode.length()));
            } else {
                intValueCountryCode = Integer.parseInt(countryCode);
            }

            final String regionCode = msisdnRepository.getRegionCodeForCountryCode(intValueCountryCode);
            // The text passed in already carries the "+CC" prefix, so the country is read from it;
            // the region code is the default the parser would fall back on otherwise.
            phoneNumber = msisdnRepository.parseNumber(countryCode + rawNumberString, regionCode);

        } catch (NumberParseException e) {
            timber.log.Timber.w(e, "NumberParseException was thrown");
            return null;
        }

        return phoneNumber;
    }

    /**
     * Applies a country picked in the country overlay, found in savedState under the key below: it
     * is stored in EnrollmentAggregator and shown in the view, and the number already typed is
     * reformatted for that region. Without a view nothing happens.
     */
    public void restoreState(final Bundle savedState) {
        if (hasView()) {
            final Country countryCode;

            if ((countryCode = savedState.getParcelable("CountryCodeOverlayController.countryCodeResultTag")) != null) {
                // a country code was stored in the bundle - it was returned from the overlay
                enrollmentRepository.setCountryCode(countryCode.getCountryCode());

                getView().saveCountry(countryCode);
                getView().setCountryCodeText(countryCode.getCountryCode());

                // The formatter must be switched before formatNumber runs, or the number would be
                // grouped by the old region's rules.
                phoneFormatter = msisdnRepository.getMetadataForRegion(countryCode.getRegionCode());
                // Reads the code back from the view after setting it, so the new code becomes the
                // prefix that formatNumber strips again.
                getView().setPhoneNumber(formatNumber(String.valueOf(getView().getCountryCode()), String.valueOf(getView().getPhoneNumber())));
            }

            getView().onAttach();
        }
    }

    /**
     * Chooses the country code in this order: the code stored in EnrollmentAggregator, else the
     * code of a stored valid number, else 45. A valid stored number is also formatted into the
     * view and enables submit.
     */
    @Override
    public void attachView(final MsisdnView msisdnView) {
        super.attachView(msisdnView);
        analytics.track("nav_msisdn");

        PhoneNumber storedPhoneNumber = enrollmentRepository.getPhoneNumber();
        // "+45" becomes 45 by dropping the first character; -1 marks that no code was stored.
        int storedCountryCode = enrollmentRepository.getCountryCode() == null
                ? -1
                : Integer.parseInt(enrollmentRepository.getCountryCode().substring(1)); // skip "+" prefix

        final String regionCode;

        if (isValidNumber(storedPhoneNumber)) {
            if (storedCountryCode == -1) { // country code was not manually selected, but stored phone number is valid
                storedCountryCode = storedPhoneNumber.getCountryCode(); // extract country code from stored number
            }

            regionCode = msisdnRepository.getRegionCodeForCountryCode(storedCountryCode);

            // set up the formatter for the region of the country code
            phoneFormatter = msisdnRepository.getMetadataForRegion(regionCode);

            // Rebuilds "+CC" from the int and passes it with the national number, e.g. "+45" and
            // 12345678, so the view shows only the formatted national part.
            getView().setPhoneNumber(formatNumber("+" + String.valueOf(storedCountryCode), String.valueOf(storedPhoneNumber.getNationalNumber())));
            getView().setSubmitEnabled(true);
        } else {
            if (storedCountryCode == -1) {
                // select Denmark as default country
                storedCountryCode = 45;
            }

            regionCode = msisdnRepository.getRegionCodeForCountryCode(storedCountryCode);

            // set up the formatter for the region of the country code
            phoneFormatter = msisdnRepository.getMetadataForRegion(regionCode);
        }

        getView().onAttach();
        String countryCode = "+" + storedCountryCode;
        getView().saveCountry(Country.create(countryCode, regionCode, deviceInfo.getLocale()));
        getView().setCountryCodeText(countryCode);

        // Primes the formatter with the characters of the shown country code; any later
        // formatNumber call clears this again.
        for (int i = 0; i < getView().getCountryCode().length(); i++) {
            phoneFormatter.inputDigit(getView().getCountryCode().charAt(i));
        }
    }

    /**
     * @param rawText the raw text from the edit text field
     */
    public void onPhoneNumberChanged(CharSequence rawText) {
        // Ignores edits made while no view is attached and the nested call caused by writing the
        // formatted text back; otherwise it reformats, moves the cursor and re-checks the submit
        // state.
        if (!hasView() || sending) {
            return;
        }

        sending = true;

        // let the formatter handle the updated number
        getView().setPhoneNumber(formatNumber(String.valueOf(getView().getCountryCode()), String.valueOf(rawText)));
        // The cursor goes to the end because formatting may insert spaces, which would shift any
        // position taken from the raw text.
        getView().setCursorPosition(getView().getPhoneNumber().length());

        sending = false;
        // update submit button state
        updateSubmitState();
    }

    @Override
    public void clearView(boolean viewChanged) {
        // Cancels the OTP request's subscription before the superclass drops the view reference.
        msisdnFlow.unsubscribe();
        super.clearView(viewChanged);
    }

    /**
     * Enables submit only when the code and number fields are both non-empty and together parse to
     * a valid number; the emptiness check also keeps an empty code away from Integer.parseInt in
     * parseNumber.
     */
    public void updateSubmitState() {
        if (hasView()) {
            CharSequence countryCode = getView().getCountryCode();
            CharSequence phoneNumberString = getView().getPhoneNumber();

            final boolean valid;

            if (countryCode != null && countryCode.length() > 0 && phoneNumberString != null && phoneNumberString.length() > 0) {
                valid = isValidNumber(parseNumber(String.valueOf(countryCode), String.valueOf(phoneNumberString)));
            } else {
                valid = false;
            }

            getView().setSubmitEnabled(valid);
        }
    }

    public void onSubmit() {
        // While a request is in flight, further taps return early, so a second tap does not start
        // another request.
        if (!hasView() || !msisdnFlow.isIdle()) {
            return;
        }

        // The full phone number SHOULD consist of the phone number and country directional number
        CharSequence countryCode = getView().getCountryCode();
        CharSequence phoneNumberString = getView().getPhoneNumber();
        PhoneNumber phoneNumber = parseNumber(String.valueOf(countryCode), String.valueOf(phoneNumberString));

        if (isValidNumber(phoneNumber)) {
            // The view is detached and the loading overlay shown before the request starts;
            // MsisdnSubscriber hides the overlay again on success or error.
            getView().onDetach();

            loadingIndicator.show(getView());

            // store phone number
            enrollmentRepository.setPhoneNumber(phoneNumber);

            // request OTP
            msisdnFlow.setPhoneNumber(String.valueOf(phoneNumber.getCountryCode()) + phoneNumber.getNationalNumber());
            // The use case gets the digits without a plus: country code 45 and national number
            // 12345678 give "4512345678". The subscriber holds this view so it can show errors.
            msisdnFlow.execute(new MsisdnSubscriber(getView()));
        } else {
            // An invalid or unparsable number shows an error and leaves the screen attached.
            getView().setError(application.getString(R.string.enter_msisdn_error_message));
        }
    }

    /**
     * Clears any error and opens the country picker with the current selection, which the view
     * returns as Object and which is cast here.
     */
    public void onCountryCodeClicked() {
        if (hasView()) {
            getView().setError((CharSequence) null);
            getView().showCountry((Country) getView().getSelectedCountry());
        }
    }

    public void onNextClicked() {
        getView().showKeyboard();
    }

    /**
     * Reports the OTP request result. As an inner class it uses the presenter's current view and
     * loading overlay.
     */
    public class MsisdnSubscriber extends ErrorSubscriber<SsgResponse<Void>> {

        public MsisdnSubscriber(final ErrorView errorView) {
            super(errorView);
        }

        /**
         * If a view is still attached, hides the overlay, clears the error and shows the success
         * state; otherwise the response is only logged.
         */
        public void handleResponse(final SsgResponse<Void> response) {
            timber.log.Timber.d("onNext called with response=%s", response);

            if (hasView()) {
                loadingIndicator.hideOverlays();
                getView().setError(null);
                getView().showSuccess();
            }
        }

        @Override
        protected void handleError(final ErrorKind kind, final Throwable error) {
            // The overlay is hidden only while a view is attached, but the error is always passed
            // on to ErrorSubscriber, which shows it through the ErrorView given at construction.
            if (hasView()) {
                loadingIndicator.hideOverlays();
            }

            super.handleError(kind, error);
        }

        @Override
        public void onNext(final SsgResponse<Void> response) {
            // Every emitted response goes through handleResponse.
            handleResponse(response);
        }
    }
}

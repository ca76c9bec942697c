/*
 * Screen where the user enters a phone number and accepts the terms before continuing enrollment.
 * Views are bound into the annotated fields, the presenter and navigator are injected once a
 * context is available, and onViewInflated wires each user action to a MsisdnPresenter call. The
 * presenter drives the screen back through the MsisdnView methods, setting text, errors, cursor,
 * submit state and the selected country, and asking it to open the country overlay or the terms
 * screen. Results from the country overlay come back through onResult.
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.presentation;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.bluelinelabs.conductor.RouterTransaction;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.RouterEntry;
import dk.velrilia.projects.dmm.common.checks.AppUtils;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.ViewLifecycle;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.enrollment.msisdn.domain.country.Country;
import dk.velrilia.projects.dmm.enrollment.terms.presentation.ShowTermsController;
import dk.velrilia.projects.dmm.listoverlay.CountryCodeOverlayController;

public class EnterMsisdnController extends BaseToolbarController implements MsisdnView, RouterEntry.ResultListener {

    @BindView(R.id.country_code)
    TextView mCountryCode;

    @BindView(R.id.msisdn)
    EditText mMsisdn;

    @BindView(R.id.accept_terms_checkbox)
    AppCompatCheckBox acceptTermsCheckbox;

    @BindView(R.id.next_button)
    AppCompatButton nextButton;

    @BindView(R.id.accept_terms_text)
    AppCompatTextView acceptTermsText;

    /**
     * Both navigator and presenter are assigned from outside this class by member injection, so
     * getPresenter3 returns null until that has run.
     */
    OverlayPresenter navigator;

    MsisdnPresenter presenter;

    @Override
    protected int getTitleResId() {
        return R.string.enter_msisdn_title;
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_enter_msisdn, container, false);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);

        int[] attr = new int[]{R.attr.colorPrimary};
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(view.getContext(), R.style.AppTheme);
        TypedArray ta = contextThemeWrapper.obtainStyledAttributes(attr);
        ta.getColor(0, Color.RED);
        ta.recycle();

        // Toggling the terms box only asks the presenter to recompute the submit state;
        // setSubmitEnabled then combines that result with the box's checked value.
        acceptTermsCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                getPresenter3().updateSubmitState();
            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter3().onSubmit();
            }
        });

        mMsisdn.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done submits only when the terms are accepted, but the action is consumed either
                // way, so the default Done handling does not run.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (acceptTermsCheckbox.isChecked()) {
                        getPresenter3().onSubmit();
                    }
                    return true;
                }
                return false;
            }
        });

        mMsisdn.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If it is not the ENTER key that was pressed, ignore
                if (keyCode != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                // Enter triggers submission only on key release, so one press submits once; the
                // down event is still consumed by returning true below.
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    if (acceptTermsCheckbox.isChecked()) {
                        getPresenter3().onSubmit();
                    }
                }
                return true;
            }
        });

        mMsisdn.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The presenter is told about every edit, including those made through
                // setPhoneNumber, because setText also fires this watcher.
                getPresenter3().onPhoneNumberChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mCountryCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter3().onCountryCodeClicked();
            }
        });

        acceptTermsText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter3().onNextClicked();
            }
        });

        // Underline the terms text
        acceptTermsText.setPaintFlags(acceptTermsText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    @Override
    public void onResult(Bundle bundle) {
        // The bundle comes from the country overlay opened in showCountry, which registered this
        // controller as its result listener.
        getPresenter3().restoreState(bundle);
    }

    @Override
    public WeakViewHolder getPresenter() {
        return getPresenter3();
    }

    @Override
    public void onAttach() {
        // The keyboard is shown on the number field when the view attaches and hidden again in
        // onDetach, which showKeyboard also calls directly.
        AppUtils.showSoftKeyboard(mMsisdn);
    }

    @Override
    public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override
    public void onDetach() {
        AppUtils.hideSoftKeyboard(mMsisdn);
    }

    @Override
    public void setCountryCodeText(String countryCode) {
        mCountryCode.setText(countryCode);
    }

    @Override
    public CharSequence getCountryCode() {
        return mCountryCode.getText();
    }

    @Override
    public CharSequence getPhoneNumber() {
        return mMsisdn.getText();
    }

    @Override
    public void setPhoneNumber(CharSequence phoneNumber) {
        mMsisdn.setText(phoneNumber);
    }

    @Override
    public void setError(CharSequence error) {
        mMsisdn.setError(error);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // The button is enabled only when the presenter allows it and the terms are accepted:
        // setSubmitEnabled(true) with the box unchecked still leaves it disabled.
        nextButton.setEnabled(enabled && acceptTermsCheckbox.isChecked());
    }

    @Override
    public void setCursorPosition(int selection) {
        mMsisdn.setSelection(selection);
    }

    @Override
    public void showSuccess() {
        // Success is reported through sendWhat with this fixed event key, and whatever handles it
        // must use the same string.
        sendWhat("EnterMsisdnController.msisdn.entered");
    }

    @Override
    public void showCountry(Country countryData) {
        // The overlay starts from the current country and fades in and out.
        RouterTransaction router = RouterTransaction.with(new CountryCodeOverlayController(countryData))
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler());
        // Passing this as the result listener routes the overlay's result bundle to onResult;
        // getMvpView must be a ViewLifecycle, or the cast throws ClassCastException.
        navigator.showWithCallback(RouterEntry.of(router, this), (ViewLifecycle) getMvpView());
    }

    public MsisdnPresenter getPresenter3() {
        return presenter;
    }

    /**
     * Dagger Android injector type for this controller, with its builder, used to create the
     * subcomponent that fills the injected fields.
     */
    public interface EnterMsisdnSubcomponent extends dagger.android.AndroidInjector<EnterMsisdnController> {

        abstract class Builder extends dagger.android.AndroidInjector.Builder<EnterMsisdnController> {

        }
    }

    @Override
    public Object getSelectedCountry() {
        // The selected Country is kept as the country code view's tag, so this returns null until
        // saveCountry runs, and callers must cast the result.
        return mCountryCode.getTag();
    }

    @Override
    public void saveCountry(Country selectedCountry) {
        mCountryCode.setTag(selectedCountry);
    }

    @Override
    public void showKeyboard() {
        // Hide the keyboard and open the terms screen
        onDetach();
        // onDetach is called directly here only for its keyboard hiding; the terms screen is then
        // pushed on this controller's router with fade transitions, so popping it returns here.
        getRouter().pushController(RouterTransaction.with(new ShowTermsController())
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));
    }
}

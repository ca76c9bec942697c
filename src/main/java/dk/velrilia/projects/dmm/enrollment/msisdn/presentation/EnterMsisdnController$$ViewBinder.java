/*
 * Connects the EnterMsisdnController's view fields to views in its layout and disconnects them
 * later. bind creates a BindingUnbinder, whose constructor fills the five fields by id and type;
 * calling unbind afterwards clears those same fields and drops the target.
 */
package dk.velrilia.projects.dmm.enrollment.msisdn.presentation;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import dk.velrilia.projects.dmm.R;

public class EnterMsisdnController$$ViewBinder<T extends EnterMsisdnController> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        return new BindingUnbinder<>(target, finder, source);
    }

    protected static class BindingUnbinder<T extends EnterMsisdnController> implements Unbinder {

        protected T target;

        protected BindingUnbinder(T target, Finder finder, Object source) {
            this.target = target;

            // Each lookup is required: if the id is absent from source or the view is not of the
            // given class, findRequiredViewAsType fails instead of leaving the field null.
            target.mCountryCode = finder.findRequiredViewAsType(source, R.id.country_code,
                    "field 'mCountryCode'", TextView.class);
            target.mMsisdn =
                    finder.findRequiredViewAsType(source, R.id.msisdn, "field 'mMsisdn'", EditText.class);
            target.acceptTermsCheckbox = finder.findRequiredViewAsType(source, R.id.accept_terms_checkbox,
                    "field 'acceptTermsCheckbox'", AppCompatCheckBox.class);
            target.nextButton = finder.findRequiredViewAsType(source, R.id.next_button,
                    "field 'nextButton'", AppCompatButton.class);
            target.acceptTermsText = finder.findRequiredViewAsType(source, R.id.accept_terms_text,
                    "field 'acceptTermsText'", AppCompatTextView.class);
        }

        @Override
        public void unbind() {
            T target = this.target;
            // A second unbind call finds target already null and throws, so each binding can be
            // cleared only once.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.mCountryCode = null;
            target.mMsisdn = null;
            target.acceptTermsCheckbox = null;
            target.nextButton = null;
            target.acceptTermsText = null;

            // Clearing target is what makes a repeated unbind detectable.
            this.target = null;
        }
    }
}

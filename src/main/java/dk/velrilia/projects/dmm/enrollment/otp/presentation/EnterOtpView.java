/*
 * Operations the presenter calls on the OTP screen: reading the entered text, toggling submit,
 * showing an error, and reporting validation or a resend request.
 */
package dk.velrilia.projects.dmm.enrollment.otp.presentation;

import android.text.Editable;

import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.common.presentation.ViewLifecycle;

public interface EnterOtpView extends ErrorView, ViewLifecycle {

  void setSubmitEnabled(boolean enabled);

  Editable getOtpText();

  void onOtpValidated();

  void showError(CharSequence errorMessage);

  void onResendRequested();
}

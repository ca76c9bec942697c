/*
 * The contract the presenter drives: showRegistrationPage when parameters arrive, onCardRegistered
 * after payment methods reload, and showError for either failure.
 */
package dk.velrilia.projects.dmm.payment.registration.presentation;

import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.payment.registration.data.model.RegistrationParams;

public interface CardRegistrationView extends ErrorView {
    void showRegistrationPage(RegistrationParams registrationParams);
    void onCardRegistered();
    void showError(ErrorKind errorKind, Throwable error);
}

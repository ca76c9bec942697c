/*
 * Screen operations the checkout presenter calls: the no-internet and error dialogs, showing card
 * registration, and returning home.
 */
package dk.velrilia.projects.dmm.purchase.newpaymentcard.presentation;

import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.payment.registration.data.model.RegistrationParams;

interface CheckoutView extends ErrorView {

    void showNoInternetDialog();

    void showRegistration(RegistrationParams url);

    void showError(String msg);

    void goToHomeView();
}

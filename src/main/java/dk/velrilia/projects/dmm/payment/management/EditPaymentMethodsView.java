/*
 * Contract for the payment-methods screen, adding nothing beyond the error-display contract it
 * extends.
 */
package dk.velrilia.projects.dmm.payment.management;

import dk.velrilia.projects.dmm.common.presentation.ErrorView;

public interface EditPaymentMethodsView extends ErrorView {
}

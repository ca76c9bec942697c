/*
 * Outcomes the processing presenter sends to its screen: an error message with a callback run on
 * dismissal, the bought ticket's id, or a move to checkout, password entry or home; general errors
 * come from ErrorView.
 */
package dk.velrilia.projects.dmm.purchase.processing.presentation;

import dk.velrilia.projects.dmm.common.presentation.DismissCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;

interface ProcessingOrderView extends ErrorView {

	void showErrorMessage(int messageResId, DismissCallback callback);

	void showTicket(long ticketId);

	void showCheckoutView();

	void showPasswordView();

	void goToHomeView();
}

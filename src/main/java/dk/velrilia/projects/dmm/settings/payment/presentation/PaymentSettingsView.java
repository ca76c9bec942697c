/*
 * Callbacks the payment settings presenter drives: card and credit account lists, the invoice
 * flag, and loading and deleting indicators, plus error display inherited from `ErrorView`.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation;

import com.velrilia.ticketing.data.entity.payment.Card;
import com.velrilia.ticketing.data.entity.payment.CreditsAccount;

import dk.velrilia.projects.dmm.common.presentation.ErrorView;

import java.util.List;

interface PaymentSettingsView extends ErrorView {
	void showCards(List<Card> cards);
	void showCredits(List<CreditsAccount> credits);
	void showInvoiceAccount(boolean hasInvoiceAccount);
	void setLoading(boolean loading);
    void setDeleting(boolean isDeleting);
}

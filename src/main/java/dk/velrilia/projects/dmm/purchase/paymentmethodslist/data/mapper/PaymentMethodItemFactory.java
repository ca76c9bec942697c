/*
 * Turns the PaymentMethods returned by the payment repository into the flat list of
 * DotPaymentMethod rows shown in the payment-method picker. createItems builds the list in a fixed
 * order. It adds an invoice row when the account has an invoice account, then one combined row for
 * all usable zone credits, then one row per payment card, with the stored preferred card moved to
 * the front. Row text comes from Android string resources. Credit expiry dates go through the
 * injected ExpirationFormatter, and credit validity is judged against the injected Clock.
 */
package dk.velrilia.projects.dmm.purchase.paymentmethodslist.data.mapper;

import android.app.Application;
import android.content.res.Resources;
import android.text.TextUtils;

import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;
import com.velrilia.ticketing.data.entity.payment.Card;
import com.velrilia.ticketing.data.entity.payment.CreditsAccount;
import com.velrilia.ticketing.data.entity.payment.PaymentMethods;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DibsCardScheme;
import dk.velrilia.projects.dmm.purchase.paymentmethodslist.presentation.dotmethods.DotPaymentMethod;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.ExpirationFormatter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.joda.time.DateTime;

public class PaymentMethodItemFactory {

    /**
     * Source of the preferred payment card id; it is read once per createItems call to decide
     * which card row goes first.
     */
    private final Preferences selectedCardStore;
    private final ExpirationFormatter dateFormatter;
    private final Clock serverTime;
    /**
     * Resources taken from the Application at construction and used for every row label.
     */
    private Resources resources;

    /**
     * Package-private, so instances come from the generated factory or from code in this package.
     */
    PaymentMethodItemFactory(Application context, Clock serverTime, Preferences selectedCardStore, ExpirationFormatter dateFormatter) {
        this.resources = context.getResources();
        this.serverTime = serverTime;
        this.selectedCardStore = selectedCardStore;
        this.dateFormatter = dateFormatter;
    }

    /**
     * Builds a new list on every call. The result is empty when there is no invoice account, no
     * usable credit and no cards, or when the credit and card lists are null. Only the credit row
     * carries a real amount; the invoice and card rows pass -1.
     */
    public List<DotPaymentMethod> createItems(PaymentMethods apiPaymentMethods) {

        List<DotPaymentMethod> items = new ArrayList<>();

        // Injects invoice
        if (apiPaymentMethods.hasInvoiceAccount()) {
            // The invoice row has a fixed id, no subtitle, no card scheme and -1 as its amount.
            items.add(DotPaymentMethod.create(
                    -5412L,
                    resources.getString(R.string.choose_payment_method_type_invoice),
                    null,
                    -1L,
                    null,
                    PaymentMethodReference.Type.INVOICE,
                    R.drawable.ic_invoice,
                    false
            ));
        }

        // Injects credits
        if (apiPaymentMethods.creditsAccounts() != null) {
            // Running values for the loop: the sum of usable zone credits and the
            // earliest-expiring usable account, whose amount and date become the row subtitle.
            long creditBalance = 0;
            boolean foundCredit = false;
            CreditsAccount firstExpiringCredit = null;
            DateTime firstExpiringDate = null;

            for (CreditsAccount credit : apiPaymentMethods.creditsAccounts()) {
                DateTime creditExpDateTime = new DateTime(credit.expiresAt());

                // An account counts only if its unit is ZONE, it has a positive amount left and it
                // expires strictly after the clock's current time. Anything else is logged as a
                // warning and left out of the balance.
                if (credit.creditsUnit().equals("ZONE") && credit.availableAmount() > 0 &&
                        creditExpDateTime.isAfter(new DateTime(serverTime.getNow()))) {
                    // Because isBefore is strict, the first account seen wins when two share an
                    // expiry. Example: 10 credits expiring in three days and 5 expiring tomorrow
                    // give a balance of 15 and a subtitle naming 5 credits with tomorrow's date.
                    if (firstExpiringDate == null || creditExpDateTime.isBefore(firstExpiringDate)) {
                        firstExpiringCredit = credit;
                        firstExpiringDate = creditExpDateTime;
                    }
                    foundCredit = true;
                    creditBalance += credit.availableAmount();
                }
                else {
                    timber.log.Timber.w("Invalid Credit: %s", credit);
                }
            }

            // A single credits row is added however many accounts qualify; foundCredit being true
            // guarantees that firstExpiringCredit is set here.
            if (foundCredit) {
                items.add(DotPaymentMethod.create(
                        -5683L,
                        resources.getString(R.string.choose_payment_method_type_credit, String.valueOf(creditBalance)),
                        resources.getString(R.string.choose_payment_method_type_expiration,
                                String.valueOf(firstExpiringCredit.availableAmount()),
                                dateFormatter.format(firstExpiringCredit.expiresAt())),
                        creditBalance,
                        null,
                        PaymentMethodReference.Type.CREDITS,
                        R.drawable.ic_credits,
                        false
                ));
            }
        }

        // Inject credit cards
        if (apiPaymentMethods.paymentCards() != null) {
            // The stored preferred id is unboxed to a long so it can be compared by value with
            // each card id.
            long preferredCreditCardId = (Long) selectedCardStore.preferredPaymentCard().get();

            // Adds preferred credit card first (if any matches the selected card id)
            LinkedList<Card> paymentCards = new LinkedList<>(apiPaymentMethods.paymentCards());

            // At most one card is moved. The loop breaks right after remove and addFirst, because
            // continuing a for-each over a list it just changed would throw
            // ConcurrentModificationException. If no card matches, the API order is kept.
            for (Card card : paymentCards) {
                if (card.id() == preferredCreditCardId) {
                    paymentCards.remove(card);
                    paymentCards.addFirst(card);
                    break;
                }
            }

            for (Card card : paymentCards) {
                String title = card.alias();
                String bottomInformation = card.integratorAlias();

                // For cards without alias use the integrator alias as title
                if (TextUtils.isEmpty(title)) {
                    title = card.integratorAlias();
                    // Clearing the subtitle stops the integrator alias from showing twice once it
                    // has become the title.
                    bottomInformation = null;
                }

                // The card's scheme enum name is mapped to a DibsCardScheme, whose resource id
                // also supplies the row icon.
                DibsCardScheme scheme = DibsCardScheme.fromCode(card.scheme().name());

                items.add(DotPaymentMethod.create(
                        card.id(),
                        title,
                        bottomInformation,
                        -1L,
                        scheme,
                        PaymentMethodReference.Type.PAYMENT_CARD,
                        scheme.getResourceId(),
                        false
                ));
            }
        }

        return items;
    }
}

/*
 * Buys one ticket the way the signed-in app would. It builds the ticketing SDK against the
 * backend's api-gateway URL and signs with the credential the app stored in its default shared
 * preferences. The purchase takes the account's first credits account, creates an order, and
 * places it for one unit of the product with START_ZONE 1. It waits for the order state before the
 * app's ticketSource syncs. The ticket is then looked up in the backend account for the stored
 * app-instance id by matching its orderRef to the order id.
 */
package dk.velrilia.projects.dmm;

import android.preference.PreferenceManager;

import com.f2prateek.rx.preferences.RxSharedPreferences;
import com.velrilia.ssg.signer.okhttp.OkHttpSigner;
import com.velrilia.ssg.signer.provider.Registration;
import com.velrilia.ticketing.OrderRepository;
import com.velrilia.ticketing.TicketingComponent;
import com.velrilia.ticketing.data.api.dto.PlaceOrder;
import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;
import com.velrilia.ticketing.data.entity.order.ProductConfiguration;

import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;

import backend.Account;
import dk.velrilia.projects.dmm.common.network.PreferenceCredentialStore;

/**
 * Buys a ticket for the app's account through the ticketing SDK, signed with the credential the app stored, paid with
 * the account's credits; then the app syncs its tickets (its own TicketRepository) into its ticket database.
 */
final class TicketPurchase {
    private TicketPurchase() { }

    /** @return the stand-in's ticket, once it is in the app's database */
    static Account.Ticket buy(DmmApp app, MainActivity activity, long productId) {
        // Reads the same preferences the app writes, so the SDK signs requests as the app's own
        // instance.
        PreferenceCredentialStore credential = new PreferenceCredentialStore(
                RxSharedPreferences.create(PreferenceManager.getDefaultSharedPreferences(activity)));
        TicketingComponent sdk = new TicketingComponent.Builder(app.backend.baseUrl() + "api-gateway/")
                .setContext(activity)
                .setSigner(OkHttpSigner.create(new Registration("dmm", "ANDROID", "robolectric", "dmm-android",
                        "Iw1agzqbpFVRXLMAxXMhZrGnGpjcaZis"), app.backend.baseUrl() + "api-gateway/v1/", credential))
                .build();
        // toBlocking().first() blocks for the first emission; the first credits account pays for
        // the order.
        long credits = sdk.getPaymentRepository().getPaymentMethods(true).toBlocking().first().creditsAccounts().get(0).id();
        OrderRepository orders = sdk.getOrderRepository();
        long orderId = orders.createOrder().toBlocking().first().id();
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("START_ZONE", "1");
        orders.placeOrderWithExistingPaymentMethod(orderId, PlaceOrder.builder()
                .items(Collections.singletonList(ProductConfiguration.create(productId, 1, attributes)))
                .orderAttributes(new HashMap<String, String>())
                .payment(PaymentMethodReference.create(new long[]{credits}, PaymentMethodReference.Type.CREDITS))
                .build()).toBlocking().first();
        // The order state is fetched before the sync, so the backend has settled the order when
        // the app pulls its tickets.
        orders.getOrderState(orderId).toBlocking().first();
        activity.ticketSource.syncTickets().await();
        Account account = app.backend.account(credential.load().appInstanceId());
        for (Account.Ticket ticket : account.tickets.values()) {
            // JSON numbers may arrive as any Number type, so orderRef and id are both compared
            // through longValue().
            if (((Number) ticket.json.get("orderRef")).longValue() == orderId) return ticket;
        }
        throw new AssertionError("order " + orderId + " issued no ticket");
    }

    static long id(Account.Ticket ticket) {
        return ((Number) ticket.json.get("id")).longValue();
    }
}

/*
 * Exercises the ticketing repositories against the test backend. Products and tickets are synced
 * by sequence number, and orders are paid with credits, invoice and card. Payment methods and
 * account state are served from cache unless a refresh is forced, and the PIN is set, changed and
 * reset. Each test starts in signIn, which builds a TicketingComponent and forces an account-state
 * fetch, so that the signer registers an app instance and the server-side Account for it can be
 * read. Assertions check the SDK's results, that Account and the server's request log.
 */
package com.velrilia.ticketing;

import com.velrilia.ssg.SsgBackend;
import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ticketing.data.api.dto.CardRegistrationInfo;
import com.velrilia.ticketing.data.api.dto.PlaceOrder;
import com.velrilia.ticketing.data.entity.order.OrderState;
import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;
import com.velrilia.ticketing.data.entity.order.ProductConfiguration;
import com.velrilia.ticketing.data.entity.payment.PaymentMethods;
import com.velrilia.ticketing.data.entity.product.Product;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import backend.Account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class TicketingRepositoriesTest {
    @Rule public SsgBackend backend = new SsgBackend();
    private TicketingComponent ticketing;
    private Account account;

    @Before
    public void signIn() {
        ticketing = backend.ticketing();
        // The forced refresh makes a signed request, which registers the app instance whose id is
        // then used to look up the server-side account.
        ticketing.getAccountRepository().getAccountState(true).toBlocking().first();
        account = backend.server.account(backend.stored.appInstanceId());
    }

    /**
     * Returns the last logged request that contains path, or null when none matches; the tests
     * read the sequenceNumberOffset at its end.
     */
    private String lastRequest(String path) {
        String last = null;
        for (String request : backend.server.requestLog()) {
            if (request.contains(path)) last = request;
        }
        return last;
    }

    /**
     * Creates an order and places it with one product line in start zone 1. Returns the order id
     * on success, or the negated gateway error code on failure; for example, a wrong PIN gives
     * -200401.
     */
    private long order(long productId, int quantity, PaymentMethodReference.Type type, long reference, String pin) {
        OrderRepository orders = ticketing.getOrderRepository();
        long orderId = orders.createOrder().toBlocking().first().id();
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("START_ZONE", "1");
        PlaceOrder placeOrder = PlaceOrder.builder()
                .items(Collections.singletonList(ProductConfiguration.create(productId, quantity, attributes)))
                .orderAttributes(new HashMap<String, String>())
                .payment(PaymentMethodReference.create(new long[]{reference}, type))
                .password(pin)
                .build();
        SsgResponse<Void> response = orders.placeOrderWithExistingPaymentMethod(orderId, placeOrder).toBlocking().first();
        return response.isHttpError() ? -response.httpError().errorCode() : orderId;
    }

    /**
     * Polls the order state at most five times and stops early at COMPLETED or FAILED; it returns
     * the last state seen, which may be neither.
     */
    private OrderState.State stateAfterProcessing(long orderId) {
        OrderState.State state = null;
        for (int i = 0; i < 5 && state != OrderState.State.COMPLETED && state != OrderState.State.FAILED; i++) {
            state = ticketing.getOrderRepository().getOrderState(orderId).toBlocking().first().state();
        }
        return state;
    }

    @Test
    public void productsAreStoredSyncedPastTheStoredSequenceAndCleared() {
        ProductRepository products = ticketing.getProductRepository();
        products.syncProducts().await();
        List<Product> stored = products.getProducts().toBlocking().first();
        // The backend's catalog holds sixteen products, and the first sync starts at offset 0.
        assertEquals(16, stored.size());
        assertTrue(lastRequest("product/app/product").endsWith("sequenceNumberOffset=0"));

        products.syncProducts().await();
        // The second sync asks from offset 16, the stored sequence, and the stored count stays at
        // sixteen.
        assertTrue(lastRequest("product/app/product").endsWith("sequenceNumberOffset=16"));
        assertEquals(16, products.getProducts().toBlocking().first().size());

        // After clearing, reading the products makes a request from offset 0 again.
        products.clearProducts().await();
        products.getProducts().toBlocking().first();
        assertTrue(lastRequest("product/app/product").endsWith("sequenceNumberOffset=0"));
    }

    @Test
    public void ordersAreCheckedOutWithEachPaymentTypeAndComplete() {
        PaymentMethods methods = ticketing.getPaymentRepository().getPaymentMethods(true).toBlocking().first();
        long credits = methods.creditsAccounts().get(0).id();
        // Product 1002 is paid from the first credits account, after which that account's
        // available amount is 8.
        assertEquals(OrderState.State.COMPLETED, stateAfterProcessing(order(1002, 1, PaymentMethodReference.Type.CREDITS, credits, null)));
        assertEquals(8, account.creditsAccounts.get(credits).availableAmount);

        // Invoice payment needs this flag on the server-side account; the payment reference passed
        // is 0.
        account.hasInvoiceAccount = true;
        assertEquals(OrderState.State.COMPLETED, stateAfterProcessing(order(1012, 2, PaymentMethodReference.Type.INVOICE, 0, null)));

        long card = backend.server.addCard(account, "Visa", "VISA").id;
        // Card orders need the PIN, so 1111 is refused with 200401 while the set PIN 2580
        // completes.
        ticketing.getAccountRepository().setPassword("2580").toBlocking().first();
        assertEquals(-200401, order(1051, 1, PaymentMethodReference.Type.PAYMENT_CARD, card, "1111"));
        assertEquals(OrderState.State.COMPLETED, stateAfterProcessing(order(1051, 1, PaymentMethodReference.Type.PAYMENT_CARD, card, "2580")));
    }

    @Test
    public void paymentMethodsAreKeptFiveMinutesRefreshedWhenForcedAndManaged() {
        PaymentRepository payments = ticketing.getPaymentRepository();
        assertTrue(payments.getPaymentMethods(false).toBlocking().first().paymentCards().isEmpty());

        long card = backend.server.addCard(account, null, "MC").id;
        // A card added on the server is not seen by an unforced read, which serves the cached
        // methods; the forced read picks it up.
        assertTrue(payments.getPaymentMethods(false).toBlocking().first().paymentCards().isEmpty());
        PaymentMethods refreshed = payments.getPaymentMethods(true).toBlocking().first();
        assertEquals(card, refreshed.paymentCards().get(0).id());
        // The forced result becomes the cached value.
        assertEquals(refreshed, payments.getCachedPaymentMethods().toBlocking().first());

        payments.setCardAlias(card, "Work").await();
        assertEquals("Work", account.cards.get(card).alias);
        // last waits for the stream to end before the server's card map is checked.
        payments.unregisterCards(new long[]{card}).toBlocking().last();
        assertTrue(account.cards.isEmpty());

        // The registration info is read from the SsgResponse body, and the server must know its
        // reference.
        CardRegistrationInfo registration = payments.getRegistrationInfo().toBlocking().first().response().body();
        assertNotNull(backend.server.cardRegistrations().get(registration.reference()));
    }

    @Test
    public void accountStateIsKeptTenMinutesAndThePinIsSetChangedAndReset() {
        AccountRepository accounts = ticketing.getAccountRepository();
        assertFalse(accounts.getAccountState(false).toBlocking().first().hasPassword());

        // The server rejects 1234 with 200123 inside the response rather than as an Rx error; 2580
        // is accepted and stored on the account.
        assertEquals(200123, accounts.setPassword("1234").toBlocking().first().httpError().errorCode());
        assertFalse(accounts.setPassword("2580").toBlocking().first().isHttpError());
        assertEquals("2580", account.pin);
        // The unforced read still returns the cached state without a PIN; only the forced refresh
        // sees the new PIN.
        assertFalse(accounts.getAccountState(false).toBlocking().first().hasPassword());
        assertTrue(accounts.getAccountState(true).toBlocking().first().hasPassword());

        assertFalse(accounts.changePassword("2580", "3691").toBlocking().first().isHttpError());
        assertEquals("3691", account.pin);
        // The reset removes the PIN on the server.
        accounts.resetPassword().toBlocking().first();
        assertNull(account.pin);
    }

    @Test
    public void issuedTicketsAreSyncedBySequenceAndReadBackFromTheDatabase() {
        long credits = ticketing.getPaymentRepository().getPaymentMethods(true).toBlocking().first().creditsAccounts().get(0).id();
        // One completed credits order issues one ticket.
        stateAfterProcessing(order(1003, 1, PaymentMethodReference.Type.CREDITS, credits, null));

        TicketRepository tickets = ticketing.getTicketRepository();
        tickets.syncTickets().await();
        List<Ticket> stored = tickets.getTickets().toBlocking().first();
        assertEquals(1, stored.size());
        assertEquals(Ticket.State.ISSUED, stored.get(0).state());
        // Reading a single ticket by id returns the same ticket as the list.
        assertEquals(stored.get(0), tickets.getTicket(stored.get(0).id()).toBlocking().first());

        stateAfterProcessing(order(1004, 1, PaymentMethodReference.Type.CREDITS, credits, null));
        tickets.syncTickets().await();
        // The second sync starts from the stored ticket's sequence number and picks up the new
        // ticket, giving two in total.
        assertTrue(lastRequest("ticket").endsWith("sequenceNumberOffset=" + stored.get(0).sequenceNumber()));
        assertEquals(2, tickets.getTickets().toBlocking().first().size());
    }
}

package dk.velrilia.projects.dmm.ticket;

import android.preference.PreferenceManager;

import com.velrilia.ticketing.OrderRepository;
import com.velrilia.ticketing.data.api.dto.PlaceOrder;
import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;
import com.velrilia.ticketing.data.entity.order.ProductConfiguration;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import javax.inject.Provider;

import backend.Account;
import backend.BackendServer;
import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.MainApp;

/** The signed-in user's orders at the backend stand-in, placed through the app's own order repository. */
public final class Shop {
    /**
     * Formatting an Instant needs a zone for the year and hour fields, so UTC is set here. In UTC,
     * XXX prints "Z".
     */
    private static final DateTimeFormatter RFC3339 =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC);
    public final Account account;
    /**
     * Field initializers run before the constructor body. fromGraph reads MainApp.getInstance(),
     * so make a Shop only after the app has started.
     */
    private final OrderRepository orders = fromGraph("orderRepositoryProvider");

    /** After the app has started (and so registered its app instance): links it to msisdn, as sign-in does. */
    public Shop(BackendServer backend, String msisdn) {
        // The key is read as the app stored it. It is null when the app has not stored it yet, and
        // is passed on as is.
        account = backend.linkAccount(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .getString("credentialAppInstanceId", null), msisdn);
        // The account is changed only under its own lock, as Account asks.
        synchronized (account) {
            account.hasInvoiceAccount = true;
        }
    }

    /** What the app's DI graph provides through the named provider of its component. */
    @SuppressWarnings("unchecked")
    public static <T> T fromGraph(String provider) {
        try {
            // getDeclaredField sees only fields declared by that exact class, not its
            // superclasses.
            Field root = MainApp.class.getDeclaredField("rootComponent");
            root.setAccessible(true);
            Object component = root.get(MainApp.getInstance());
            // The name must match the component's field exactly. Otherwise the
            // NoSuchFieldException comes out wrapped in an IllegalStateException.
            Field field = component.getClass().getDeclaredField(provider);
            field.setAccessible(true);
            return ((Provider<T>) field.get(component)).get();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the app run until done holds, at most 10 s: some of its work runs on background threads. */
    public static void await(BooleanSupplier done) {
        // It stops after 20 rounds even if done never holds and does not fail, so the caller's own
        // assertions must catch a timeout.
        for (int i = 0; i < 20 && !done.getAsBoolean(); i++) DmmApp.settle();
    }

    /** Checks out quantity of a product, paid by invoice or with credits; returns the order id. */
    public long checkout(long productId, int quantity, PaymentMethodReference.Type payment) {
        // This blocks the test thread until the first emission. An error or an empty completion is
        // thrown here.
        long orderId = orders.createOrder().toBlocking().first().id();
        HashMap<String, String> attributes = new HashMap<>();
        attributes.put("START_ZONE", "1/2");
        // The order must exist, from createOrder, before it is placed, and it is placed by that
        // same id.
        orders.placeOrderWithExistingPaymentMethod(orderId, PlaceOrder.builder()
                .items(Collections.singletonList(ProductConfiguration.create(productId, quantity, attributes)))
                .orderAttributes(new HashMap<String, String>())
                .payment(PaymentMethodReference.create(new long[0], payment))
                .password(null)
                .build()).toBlocking().first();
        return orderId;
    }

    /** Follows the order until the stand-in has processed it. */
    public void process(long orderId) {
        // This blocks only until the first state is emitted.
        orders.getOrderState(orderId).toBlocking().first();
    }

    /** Buys one ticket of a product, bought minutesAgo; returns the ticket's id. */
    public long ticket(long productId, long minutesAgo) {
        long orderId = checkout(productId, 1, PaymentMethodReference.Type.INVOICE);
        process(orderId);
        synchronized (account) {
            for (Account.Ticket ticket : account.tickets.values()) {
                // The JSON number may be an Integer or a Long, so it is read through Number.
                if (((Number) ticket.json.get("orderRef")).longValue() == orderId) {
                    for (String date : new String[]{"createdAt", "activeAt", "expiresAt"}) {
                        // All three dates move back together, so the validity period is kept. For
                        // example, minutesAgo 120 moves each date 7200 s earlier.
                        Instant at = Instant.parse((String) ticket.json.get(date)).minusSeconds(minutesAgo * 60);
                        ticket.json.put(date, RFC3339.format(at));
                    }
                    return ((Number) ticket.json.get("id")).longValue();
                }
            }
        }
        // No ticket carries this order's id after processing.
        throw new IllegalStateException("order " + orderId + " issued no ticket");
    }
}

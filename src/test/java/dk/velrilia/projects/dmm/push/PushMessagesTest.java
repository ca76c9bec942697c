/*
 * Drives the app's push handling end to end. start signs a user in, launches the main activity and
 * refreshes the push token, so the backend knows which token belongs to this app instance. Backend
 * actions such as checkout, processing, adding a card, credit reminders and broadcasts queue
 * messages for that token. receivePushed replays the new ones into the GCM listener service in
 * order. The tests then check the payload types, the order statuses seen on the graph's
 * observable, the extra backend requests and the notifications shown. After each test the push
 * SDK's static graph is cleared.
 */
package dk.velrilia.projects.dmm.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.velrilia.ssg.push.SsgGcmListenerService;
import com.velrilia.ssg.push.SsgPushInstanceIDListenerService;
import com.velrilia.ticketing.data.entity.order.PaymentMethodReference;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.notification.NotificationCenter;
import dk.velrilia.projects.dmm.push.handler.event.OrderStatus;
import dk.velrilia.projects.dmm.ticket.Shop;
import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PushMessagesTest {
    /**
     * One DmmApp serves every test of the class as a class rule; each test signs in with a
     * different number.
     */
    @ClassRule public static DmmApp app = new DmmApp();
    private MainActivity activity;
    private Shop shop;
    private String token;
    /**
     * How many of the token's sent messages have already been handed to the app; JUnit makes a
     * fresh instance per test, so it starts at 0 each time.
     */
    private int delivered;

    /** The push SDK keeps its object graph for the process, and Robolectric starts an application per test: drop it. */
    @After
    public void forgetPushGraph() throws ReflectiveOperationException {
        // The field is static, so null is passed as the target object.
        Field graph = Class.forName("com.velrilia.ssg.push.Graph").getDeclaredField("graph");
        graph.setAccessible(true);
        graph.set(null, null);
    }

    /** A signed-in user whose app has registered its push token at the stand-in. */
    private void start(String msisdn) {
        app.signedIn(msisdn);
        activity = app.start();
        shop = new Shop(app.backend, msisdn);
        // Running the token refresh registers the app's token with the backend; settling first
        // ensures the registration is recorded before the lookup below.
        Robolectric.setupService(SsgPushInstanceIDListenerService.class).onTokenRefresh();
        DmmApp.settle();
        // The backend keys tokens by the app instance id kept in default preferences; this is null
        // if the app never stored one.
        token = app.backend.pushTokens().get(PreferenceManager.getDefaultSharedPreferences(activity)
                .getString("credentialAppInstanceId", null));
    }

    /** Hands a message to the app as GCM would. */
    private void receive(Map<String, String> message) {
        Bundle bundle = new Bundle();
        // GCM delivers data as string extras, so each map entry becomes one extra.
        for (Map.Entry<String, String> e : message.entrySet()) bundle.putString(e.getKey(), e.getValue());
        // The app's own gcm_id string is passed as the sender.
        Robolectric.setupService(SsgGcmListenerService.class).onMessageReceived(activity.getString(R.string.gcm_id), bundle);
        DmmApp.settle();
    }

    /** Hands what the stand-in pushed to the app's token since the last call to the app; returns the payload types. */
    private List<String> receivePushed() {
        List<String> types = new ArrayList<>();
        List<Map<String, String>> sent = app.backend.pushes().sentTo(token);
        // Only the tail after delivered is replayed: with 2 already delivered and 5 sent, messages
        // 3 to 5 go in, in order.
        for (Map<String, String> message : sent.subList(delivered, sent.size())) {
            types.add(message.get("payloadType"));
            receive(message);
        }
        // Set after the loop, so the next call starts after the last message handed over here.
        delivered = sent.size();
        return types;
    }

    private int requests(String request) {
        // Counts entries that equal the whole request line, such as "GET /path?query".
        return Collections.frequency(app.backend.requestLog(), request);
    }

    private List<Notification> notifications() {
        return shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
    }

    /** The notifications shown once there are count of them (they are shown from background threads). */
    private List<Notification> notifications(int count) {
        // The wait returns once at least count are shown, so the returned list may hold more.
        Shop.await(() -> notifications().size() >= count);
        return notifications();
    }

    private static String title(Notification notification) {
        return notification.extras.getString(Notification.EXTRA_TITLE);
    }

    private static Intent opens(Notification notification) {
        // The intent the notification's PendingIntent would start.
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void eachPushedMessageGoesToItsSubscriber() {
        start("4520123456");
        List<OrderStatus> statuses = new ArrayList<>();
        // Subscribing before any order is placed collects every later status in arrival order.
        Shop.<Observable<OrderStatus>>fromGraph("orderStatusProvider").subscribe(statuses::add);
        String syncTickets = "GET /api-gateway/v2/api/app/ticket?sequenceNumberOffset=0";
        String loadPaymentMethods = "GET /api-gateway/v1/api/payment/app/method";
        // Baselines, because starting the app has already made some of these requests.
        int syncs = requests(syncTickets), loads = requests(loadPaymentMethods);

        // Together with the following steps, this yields the payload types in the expected list,
        // in the same order; this checkout on credits accounts for the first three.
        long ticketOrder = shop.checkout(1002, 1, PaymentMethodReference.Type.CREDITS);
        shop.process(ticketOrder);
        app.backend.addCard(shop.account, "Visa", "VISA");
        long creditsOrder = shop.checkout(1031, 1, PaymentMethodReference.Type.INVOICE);
        shop.process(creditsOrder);
        shop.account.addCredits(5, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3));
        app.backend.pushes().remindExpiringCredits(TimeUnit.DAYS.toMillis(7));
        long failedOrder = shop.checkout(1002, 1, PaymentMethodReference.Type.INVOICE);
        // The account is blocked only while this order is processed, so it fails with the blocked
        // error and the broadcast after it is unaffected.
        shop.account.blocked = true;
        shop.process(failedOrder);
        shop.account.blocked = false;
        app.backend.pushes().broadcast("Track works", "Line 5A is diverted", "https://transit-info.example/5a");

        assertEquals(Arrays.asList("CreditsAccountUpdated", "OrderCompleted", "TicketListUpdated", "PaymentCardRegistered",
                "CreditsAccountIssued", "OrderCompleted", "CreditsAccountSoonToExpire", "OrderFailed", "urlToOpenInWebView"),
                receivePushed());
        assertEquals(Arrays.asList(OrderStatus.create(ticketOrder, OrderStatus.OrderState.COMPLETED),
                OrderStatus.create(creditsOrder, OrderStatus.OrderState.COMPLETED),
                OrderStatus.create(failedOrder, OrderStatus.OrderState.FAILED, "200403", "account is blocked")), statuses);
        // The app reacts on background threads, so wait first; the exact checks then catch surplus
        // requests: one more ticket sync and three more payment method loads.
        Shop.await(() -> requests(syncTickets) > syncs && requests(loadPaymentMethods) >= loads + 3);
        assertEquals(syncs + 1, requests(syncTickets));
        assertEquals(loads + 3, requests(loadPaymentMethods));
        // Sorting by title makes the check independent of the order in which background threads
        // post the notifications.
        Map<String, Notification> notifications = new TreeMap<>();
        for (Notification notification : notifications(3)) notifications.put(title(notification), notification);
        assertEquals(Arrays.asList("Active ticket", "Credits expire soon", "Track works"), new ArrayList<>(notifications.keySet()));
        // The expiry notice opens a fixed page rather than anything taken from the push.
        assertEquals("https://transit-info.example/klip_udloeb", opens(notifications.get("Credits expire soon")).getDataString());
        Intent link = opens(notifications.get("Track works"));
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, "https://transit-info.example/5a"), Arrays.asList(link.getAction(), link.getDataString()));
    }

    @Test
    public void aMessageWithoutOrOfAnUnknownPayloadTypeIsDropped() {
        start("4520123457");
        // Baseline: neither dropped message may cause a request.
        int requests = app.backend.requestLog().size();
        Map<String, String> unknown = new HashMap<>(), untyped = new HashMap<>();
        unknown.put("payloadType", "TicketRefunded");
        unknown.put("payload", "{\"id\":1}");
        untyped.put("payload", "{\"ticketSequence\":1}");
        receive(unknown);
        receive(untyped);
        assertEquals(requests, app.backend.requestLog().size());
        assertTrue(notifications().isEmpty());

        // The valid broadcast afterwards shows the listener still works after dropping both
        // messages.
        app.backend.pushes().broadcast("Track works", "Line 5A is diverted", "https://transit-info.example/5a");
        receivePushed();
        assertEquals(1, notifications(1).size());
    }

    @Test
    public void aTicketThatBecomesActiveShowsItsNotificationWhichOpensTheTicket() {
        start("4520123458");
        long ticket = shop.ticket(1003, 0);
        // Making a ticket produces exactly these two pushes for this account.
        assertEquals(Arrays.asList("OrderCompleted", "TicketListUpdated"), receivePushed());
        List<Notification> notifications = notifications(1);
        assertEquals(1, notifications.size());
        assertEquals("Active ticket", title(notifications.get(0)));
        // Only the prefix is checked, because the validity time depends on the clock.
        assertTrue(notifications.get(0).extras.getString(Notification.EXTRA_TEXT).startsWith("3 zones – 1 adult, valid until "));

        // Starting the app with the notification's intent must land on that ticket's screen.
        MainActivity opened = app.start(opens(notifications.get(0)));
        List<String> texts = DmmApp.texts(opened);
        assertTrue(texts.contains("Ticket"));
        // The code shown is the backend's externalTicketId for this ticket.
        assertTrue(texts.contains("Code: " + shop.account.tickets.get(ticket).json.get("externalTicketId")));
    }

    @Test
    public void aWatchedOrderThatFailsShowsItsNotification() {
        start("4520123459");
        long watched = shop.checkout(1002, 1, PaymentMethodReference.Type.INVOICE);
        long other = shop.checkout(1002, 1, PaymentMethodReference.Type.INVOICE);
        // Only the watched order is registered with the notification center, so both orders fail
        // and push, but just one notification appears.
        Shop.<NotificationCenter>fromGraph("notificationCenterProvider").pushOrderId(watched);
        shop.account.blocked = true;
        shop.process(watched);
        shop.process(other);
        assertEquals(Arrays.asList("OrderFailed", "OrderFailed"), receivePushed());

        List<Notification> notifications = notifications(1);
        assertEquals(1, notifications.size());
        assertEquals("Purchase failed", title(notifications.get(0)));
        // 0 is the fallback for a missing extra, so a match proves the intent carries the watched
        // id.
        assertEquals(watched, opens(notifications.get(0)).getLongExtra("orderId", 0));
    }
}

/*
 * Drives the ticket screens of a started app under Robolectric: each test signs a user in, buys
 * back-dated tickets through Shop, opens My tickets, pulls to sync, and checks what the list, the
 * detail pager and the notification menu show and what the user's account records. The list stays
 * empty until a pull, so every test pulls after buying. The helpers act as a finger would: they
 * dispatch touches or click the nearest clickable parent, then settle the app before the next
 * assertion.
 */
package dk.velrilia.projects.dmm.ticket;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TicketsTest {
    /**
     * One app for the whole class; each test signs in with its own number, so each gets its own
     * account and tickets.
     */
    @ClassRule public static DmmApp app = new DmmApp();
    private MainActivity activity;
    private Shop shop;

    /** Starts the app for a user who signed in earlier with msisdn. */
    private void start(String msisdn) {
        app.signedIn(msisdn);
        activity = app.start();
        // Must follow start: Shop's constructor reads the app instance id that the started app
        // stored.
        shop = new Shop(app.backend, msisdn);
    }

    @Test
    public void theTicketListGroupsActiveAndOtherTicketsNewestFirstSyncsOnPullAndOpensARow() {
        start("4520123456");
        // Back-dating shifts createdAt, activeAt and expiresAt alike. The 2-zone ticket bought 30
        // minutes ago must later show 44 to 45 minutes left, about 75 minutes in all, so the
        // 3-zone one bought 120 minutes ago has expired.
        shop.ticket(1003, 120);
        shop.ticket(1002, 30);
        long bike = shop.ticket(1051, 0);
        click(activity, "My tickets");
        // The screen has not synced yet, so the tickets already bought do not show.
        assertTrue(DmmApp.texts(activity).contains("You have no tickets"));

        SwipeRefreshLayout swipe = activity.findViewById(R.id.swipe_to_refresh);
        pull(swipe);
        assertFalse(swipe.isRefreshing());
        List<String> texts = DmmApp.texts(activity);
        assertFalse(texts.contains("You have no tickets"));
        List<String> rows = Arrays.asList("Active tickets", "1 bicycle", "2 zones – 1 adult", "Expired tickets", "3 zones – 1 adult");
        // Filtering the screen texts down to the row labels keeps their order on screen. The check
        // therefore covers grouping (active before expired) and newest first within a group: the
        // bicycle, bought 0 minutes ago, comes before the 2-zone ticket bought 30 minutes ago.
        assertEquals(rows, texts.stream().filter(rows::contains).collect(Collectors.toList()));
        // The text right after a row's title is its countdown; both 44 and 45 are accepted because
        // seconds pass between purchase and check.
        assertTrue(texts.get(texts.indexOf("2 zones – 1 adult") + 1).matches("00:4[45]:\\d\\d"));
        Spanned countdown = (Spanned) ((TextView) DmmApp.find(activity.getWindow().getDecorView(),
                texts.get(texts.indexOf("2 zones – 1 adult") + 1), false)).getText();
        // With well over 10 minutes left, the countdown uses the normal text colour; compare
        // darkRed in the next test.
        assertEquals(ContextCompat.getColor(activity, R.color.textPrimaryColoredLightTheme),
                countdown.getSpans(0, countdown.length(), ForegroundColorSpan.class)[0].getForegroundColor());
        assertTrue(texts.get(texts.indexOf("3 zones – 1 adult") + 1).startsWith("Expired "));

        click(activity, "1 bicycle");
        assertTrue(DmmApp.texts(activity).containsAll(Arrays.asList("Ticket", "Bicycle", "Quantity")));
        // Opening a ticket marks it viewed on the account.
        assertTrue(shop.account.tickets.get(bike).viewedAt > 0);
    }

    @Test
    public void detailsShowEachTicketOfTheGroupCountingDownByTheNtpClockAndMarkTheSelectedOneViewed() {
        start("4520123457");
        // 3 zones bought 70 minutes ago; the page below expects 4:5x left, so this ticket lasts
        // about 75 minutes too.
        long late = shop.ticket(1003, 70);
        long fresh = shop.ticket(1012, 0);
        click(activity, "My tickets");
        pull(activity.findViewById(R.id.swipe_to_refresh));
        click(activity, "3 zones – 1 adult");

        ViewPager pager = activity.findViewById(R.id.ticket_details_pager);
        // Both tickets carry the row title "3 zones – 1 adult", so the details pager holds both of
        // them.
        assertEquals(2, pager.getAdapter().getCount());
        Map<String, Object> ticket = shop.account.tickets.get(late).json;
        // Pages are found by each ticket's validation code, because their order in the pager is
        // not assumed.
        View page = page(pager, (String) attribute(ticket, "VALIDATION_CODE"));
        List<String> texts = DmmApp.texts(page);
        // substring(0, 7) drops the last digit of the seconds, accepting 00:04:50 to 00:04:59.
        assertEquals(Arrays.asList("Less than 10 minutes left", "00:04:5"), Arrays.asList(texts.get(0), texts.get(1).substring(0, 7)));
        assertTrue(texts.containsAll(Arrays.asList("1\n2", "Passengers", "1\nAdult", "Code: " + ticket.get("externalTicketId"),
                "Phone: +45 20 12 34 57", "36,00\u00a0kr.")));
        assertEquals(ContextCompat.getColor(activity, R.color.darkRed), countdownColor(page));
        assertTrue(shop.account.tickets.get(late).viewedAt > 0);
        // Only the ticket on the page that is showing gets marked viewed; the other keeps 0 until
        // its page is shown.
        assertEquals(0, shop.account.tickets.get(fresh).viewedAt);

        // 1 minus the current index turns 0 into 1 and 1 into 0, whichever page opened first.
        pager.setCurrentItem(1 - pager.getCurrentItem());
        DmmApp.settle();
        assertTrue(shop.account.tickets.get(fresh).viewedAt > 0);
        assertEquals(ContextCompat.getColor(activity, R.color.textPrimaryColoredLightTheme),
                countdownColor(page(pager, (String) attribute(shop.account.tickets.get(fresh).json, "VALIDATION_CODE"))));

        // Five minutes on the main looper run the clock past the ticket's remaining 4:5x, so its
        // page switches to expired.
        ShadowLooper.idleMainLooper(5, TimeUnit.MINUTES);
        texts = DmmApp.texts(page);
        assertEquals(Arrays.asList("Ticket expired", "Expired"), texts.subList(0, 2));
    }

    @Test
    public void theShowNotificationMenuIsOfferedOnlyForAnIssuedActiveTicket() {
        start("4520123458");
        shop.ticket(1003, 120);
        long active = shop.ticket(1002, 0);
        click(activity, "My tickets");
        pull(activity.findViewById(R.id.swipe_to_refresh));
        click(activity, "3 zones – 1 adult");
        // An expired ticket's details offer no show-notification item.
        assertNull(activity.findViewById(R.id.show_notification));

        activity.onBackPressed();
        DmmApp.settle();
        click(activity, "2 zones – 1 adult");
        NotificationManager notificationManager = activity.getSystemService(NotificationManager.class);
        // Clears any earlier notifications so that the count below reflects only this tap.
        notificationManager.cancelAll();
        activity.findViewById(R.id.show_notification).performClick();
        DmmApp.settle();
        List<Notification> notifications = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, notifications.size());
        assertEquals("Active ticket", notifications.get(0).extras.getString(Notification.EXTRA_TITLE));
        // The notification opens the app on this ticket, whose id it carries under keyTicketId.
        assertEquals(active, shadowOf(notifications.get(0).contentIntent).getSavedIntent().getLongExtra("keyTicketId", 0));
    }

    /**
     * Pulls the list down past the refresh threshold, as a finger would. The widget calls its listener when its spinner
     * has moved into place, an animation that runs only as frames are drawn, which Robolectric does not do: so the
     * listener is called as the widget would then call it.
     */
    static void pull(SwipeRefreshLayout view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Moves at y = 10, 210, 410, 610 and 810: a drag of 800 px, enough to pass the refresh
        // threshold.
        for (int y = 10; y <= 810; y += 200) view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 810, 0));
        assertTrue(view.isRefreshing());
        try {
            // mListener is the widget's private listener field; it is read by reflection.
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(view)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Settles the app up to 20 times until the widget stops refreshing, then once more so that
        // the synced list is drawn.
        Shop.await(() -> !view.isRefreshing());
        DmmApp.settle();
    }

    /** Clicks the text on the screen, as a user would tap it. */
    static void click(Activity activity, String text) {
        View view = DmmApp.find(activity.getWindow().getDecorView(), text, false); // shown or not: the closed drawer's rows
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        DmmApp.settle();
    }

    /** The pager's page that shows the text. */
    private static View page(ViewPager pager, String text) {
        // Only the pages attached as children are searched; the pager keeps the current page and
        // its neighbours, which covers both pages in the tests here.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (DmmApp.find(pager.getChildAt(i), text, false) != null) return pager.getChildAt(i);
        }
        throw new AssertionError("no page shows " + text);
    }

    private static int countdownColor(View page) {
        Spanned countdown = (Spanned) ((TextView) page.findViewById(R.id.time_countdown)).getText();
        // Returns the colour of the first foreground span over the countdown text.
        return countdown.getSpans(0, countdown.length(), ForegroundColorSpan.class)[0].getForegroundColor();
    }

    @SuppressWarnings("unchecked")
    private static Object attribute(Map<String, Object> ticket, String name) {
        // attributes is a list of name/value maps; the first one whose name matches gives the
        // value, or null if none matches.
        for (Map<String, Object> attribute : (List<Map<String, Object>>) ticket.get("attributes")) {
            if (name.equals(attribute.get("name"))) return attribute.get("value");
        }
        return null;
    }
}

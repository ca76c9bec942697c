/*
 * Robolectric tests cover the checkout screen reached through Screen.checkout. They check ticket
 * counters and the total, the terms check, start zones taken from location, the checks before
 * buying, and the payment method list. Each test starts from Screen.home and leaves through
 * Screen.finish. Account state is set directly on the backend (invoice account, cards), and
 * Screen.later moves the clock so that the app fetches the payment means again before checkout.
 * Results are read from the shown texts and from the orders recorded on the backend account.
 */
package dk.velrilia.projects.dmm.purchase;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import backend.Account;

import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.R;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout and the choice of payment method. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    @ClassRule public static DmmApp app = new DmmApp();

    @Before public void signIn() { app.signedIn("4512345678"); }

    @After public void finish() { Screen.finish(); }

    @Test
    public void quantitiesStayInTheirBoundsTheChildLineAddsToTheTotalAndBuyNeedsTheTermsTicked() {
        MainActivity activity = Screen.home(app);
        Screen.checkout(activity, "Other tickets", "24 hours, all zones");
        // Default lines: one adult at 80,00 kr. and no child, total 80,00 kr.; with no saved card
        // the method is a new payment card.
        assertEquals(Arrays.asList("24 hour ticket", "Adult", "80,00 kr.", "+", "1", "-", "Child", "40,00 kr.", "+", "0", "-",
                "80,00 kr.", "New payment card", "Pay with a card that is not saved", "Terms and conditions", "Checkout"),
                Screen.texts(activity.findViewById(R.id.product_list_container)));
        // The last remaining ticket cannot be removed, so the adult counter stays 1 here; the
        // child behaves the same below.
        Screen.tap(activity, R.id.remove_1);
        assertEquals("1", text(activity, R.id.counter_1));
        Screen.tap(activity, R.id.add_2);
        // Adding a child gives 80,00 + 40,00 = 120,00 kr.
        assertEquals("120,00 kr.", text(activity, R.id.total_amount));
        Screen.tap(activity, R.id.remove_1);
        Screen.tap(activity, R.id.remove_2);
        // Now there are 0 adults and 1 child, whose removal was refused as the last ticket, so the
        // total is 40,00 kr.
        assertEquals(Arrays.asList("0", "1", "40,00 kr."),
                Arrays.asList(text(activity, R.id.counter_1), text(activity, R.id.counter_2), text(activity, R.id.total_amount)));
        // Twelve taps from 0 stop at 10 adults, giving 10 × 80,00 + 40,00 = 840,00 kr.
        for (int i = 0; i < 12; i++) Screen.tap(activity, R.id.add_1);
        assertEquals(Arrays.asList("10", "840,00 kr."), Arrays.asList(text(activity, R.id.counter_1), text(activity, R.id.total_amount)));

        // Buy without the terms ticked leaves the checkout screen in place.
        Screen.tap(activity, R.id.buy_products);
        assertEquals("Checkout", activity.getToolbar().getTitle());
        Screen.tap(activity, R.id.accept_terms_checkbox);
        Screen.tap(activity, R.id.buy_products);
        Screen.find(activity, "Pay with new card");
        Account.Order order = Screen.account(app).orders.values().iterator().next();
        // The backend order keeps the counts 10 and 1 in line order.
        assertEquals(Arrays.asList(10, 1), Arrays.asList(order.items.get(0).quantity, order.items.get(1).quantity));
    }

    @Test
    public void aTicketWithStartZonesGetsTheZonesAroundTheUser() {
        // Grants location, enables GPS and feeds a fix lying between two stations of different
        // zones, all before the app starts.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(55.69864); // between Østerport St. (zone 1) and Nordhavn St. (zone 2)
        fix.setLongitude(12.58924);
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        MainActivity activity = Screen.home(app);
        Account account = Screen.account(app);
        // Invoice is enabled on the backend, and later() makes the app fetch the payment means
        // again so that Invoice is offered.
        account.hasInvoiceAccount = true;
        Screen.later();

        Screen.checkout(activity, "Zone tickets", "2 zones");
        Screen.find(activity, "Invoice");
        Screen.tap(activity, R.id.accept_terms_checkbox);
        Screen.tap(activity, R.id.buy_products);
        Screen.find(activity, "Processing order");
        Account.Order order = account.orders.values().iterator().next();
        // The order's START_ZONE must name both zones around the fix, 1/2.
        assertEquals("1/2", order.items.get(0).attributes.get("START_ZONE"));
    }

    @Test
    public void buyWithoutConnectionStartZoneOrEnoughCreditsShowsEachCheck() {
        MainActivity activity = Screen.home(app);
        Screen.checkout(activity, "Zone tickets", "2 zones");
        // The account starts with 10 credits, shown at checkout.
        Screen.find(activity, "Credits: 10");
        Screen.tap(activity, "Read more");
        // Read more opens the URL from klippekort_deprecated_url in another activity.
        assertEquals(activity.getString(R.string.klippekort_deprecated_url), shadowOf(activity).getNextStartedActivity().getDataString());
        for (int i = 0; i < 5; i++) Screen.tap(activity, R.id.add_1);
        // 1 + 5 = 6 adult 2-zone tickets at 2 credits each make 12 credits.
        assertEquals("12 credits", text(activity, R.id.total_amount));
        ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Drops the active network and broadcasts the loss, so the app sees no connection when
        // buying.
        shadowOf(network).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        Screen.settle();

        Screen.tap(activity, R.id.accept_terms_checkbox);
        Screen.tap(activity, R.id.buy_products);
        // Each check reports in turn: the last three dialogs are no connection, no start zone (no
        // location is given here) and too few credits, 12 needed against 10.
        List<String> dialogs = Screen.dialogMessages();
        assertEquals(Arrays.asList("No internet connection. Please try again.", "No start zone was found.",
                "You do not have enough credits for this purchase."), dialogs.subList(dialogs.size() - 3, dialogs.size()));
        // Buy stays enabled and no order is created.
        assertTrue(activity.findViewById(R.id.buy_products).isEnabled());
        assertTrue(Screen.account(app).orders.isEmpty());
    }

    @Test
    public void theMethodListOffersInvoiceCreditsCardsPreferredFirstAndANewCardAndTheChoiceReturnsToCheckout() {
        MainActivity activity = Screen.home(app);
        Account account = Screen.account(app);
        account.hasInvoiceAccount = true;
        // Adds a named card and an unnamed one, and makes the unnamed one preferred through
        // preferredPaymentCard.
        account.addCard("Work", "VISA");
        Account.Card preferred = account.addCard(null, "MC");
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putLong("preferredPaymentCard", preferred.id).commit();
        Screen.later();

        Screen.checkout(activity, "Zone tickets", "2 zones");
        Screen.tap(activity, R.id.add_1);
        Screen.tap(activity, R.id.add_2);
        Screen.tap(activity, R.id.payment_method);
        Screen.find(activity, "Payment method");
        // Invoice and the credits with their expiry line come first, then the preferred unnamed
        // card shown by its alias, then Work with the alias of the first stored card.
        assertEquals(Arrays.asList("Invoice", "Credits: 10", "10 expire in 11 months ", preferred.integratorAlias, "Work",
                account.cards.values().iterator().next().integratorAlias), Screen.texts(activity.findViewById(R.id.recycler_view)));
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // New payment card lies below the rows shown, so the list is scrolled to position 4 first.
        list.scrollToPosition(4);
        Screen.find(activity, "New payment card");

        Screen.tap(activity, "Work");
        Screen.find(activity, "Terms and conditions");
        // Choosing Work returns to checkout with it as the method, and the counters set before (2
        // adults, 1 child) are kept.
        assertEquals(Arrays.asList("Work", "2", "1"), Arrays.asList(text(activity, R.id.payment_method_header),
                text(activity, R.id.counter_1), text(activity, R.id.counter_2)));
    }

    private static String text(MainActivity activity, int id) {
        // Turns no-break spaces into plain spaces so that amounts such as 80,00 kr. compare equal
        // to literals.
        return ((android.widget.TextView) activity.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }
}

/*
 * Robolectric tests that drive the payment settings screen of MainActivity through the User helper
 * and check both the rendered texts and the backend Account. Before every test, start() signs in,
 * launches the activity and adds two cards; most tests then open the screen with
 * openPaymentMethods(). Several tests change the Account object directly (invoice flag, credits)
 * before a tap or refresh, so passing shows the screen re-reading backend state. The last test
 * checks ExpirationFormatter alone against a fixed Clock.
 */
package dk.velrilia.projects.dmm.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velrilia.ticketing.Clock;

import org.joda.time.DateTime;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.Observable;

import backend.Account;
import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.settings.payment.presentation.rows.ExpirationFormatter;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Manage payment methods (payment settings) and the credits overview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class PaymentMethodsTest {
    /**
     * Static class rule, so one DmmApp instance serves every test in the class; the per-test state
     * is built in start().
     */
    @ClassRule public static DmmApp app = new DmmApp();

    private MainActivity activity;
    private Account account;
    /**
     * mastercard gets a null alias, so its row is found by integratorAlias instead.
     */
    private Account.Card work, mastercard;

    /** A signed-in user with 10 credits and two cards. */
    @Before
    public void start() {
        app.signedIn("4512345678");
        activity = app.start();
        account = User.account(app.backend);
        work = app.backend.addCard(account, "Work", "VISA");
        mastercard = app.backend.addCard(account, null, "MC");
        User.later();
    }

    private void openPaymentMethods() {
        User.openFromDrawer(activity, "Settings");
        User.tap(activity, "Payment methods");
    }

    @Test
    public void cardsAreListedRenamedAndOneMarkedPreferred() {
        openPaymentMethods();
        List<String> texts = DmmApp.texts(activity);
        User.sees(activity, "Credits: 10");
        User.sees(activity, "Work");
        User.sees(activity, mastercard.integratorAlias);
        // The invoice row stays hidden while hasInvoiceAccount is unset; the invoice tests set it
        // before tapping Check invoice account.
        assertFalse(texts.contains("Pay by invoice"));

        User.tap(activity, "Work");
        User.type(User.dialog(), "Travel");
        User.answer(BUTTON_POSITIVE);
        assertEquals("Travel", work.alias);
        User.sees(activity, "Travel");

        User.tap(activity, mastercard.integratorAlias);
        // The assertions below show that the negative button on the card dialog marks that card
        // preferred and clears the mark on Travel.
        User.answer(BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, preferredMark(mastercard.integratorAlias));
        assertEquals(View.INVISIBLE, preferredMark("Travel"));
    }

    /** The visibility of the preferred mark on the card row with this title. */
    private int preferredMark(String title) {
        View row = DmmApp.find(activity.getWindow().getDecorView(), title);
        // The mark is a sibling of the title view, so it is found from the title's parent; a
        // cleared mark is expected as INVISIBLE, not GONE.
        return ((View) row.getParent()).findViewById(R.id.preferred).getVisibility();
    }

    @Test
    public void selectedCardsAreDeleted() {
        openPaymentMethods();
        // Delete starts selection, tapping Work selects it and delete_cards confirms, so the
        // account drops from two cards to one.
        User.tap(activity, "Delete");
        User.tap(activity, "Work");
        User.tap(activity, R.id.delete_cards);
        assertEquals(1, account.cards.size());
        assertFalse(DmmApp.texts(activity).contains("Work"));
        User.sees(activity, mastercard.integratorAlias);
    }

    @Test
    public void checkInvoiceAsksForTheInvoiceAccountAndRefreshes() {
        openPaymentMethods();
        // Set only after the screen is open, so "Pay by invoice" can appear only if the tap makes
        // the logged invoice request.
        account.hasInvoiceAccount = true;
        User.tap(activity, "Check invoice account");
        assertTrue(app.backend.requestLog().contains("GET /api-gateway/v1/api/payment/app/method/invoice"));
        User.sees(activity, "Pay by invoice");
    }

    @Test
    public void checkInvoiceStillAnswersAfterItsRowIsScrolledAwayAndBack() {
        // With 30 extra cards the list is 32 card rows long, too tall for the h1000dp screen, so
        // scrolling to the end and back makes RecyclerView rebind the check invoice row.
        for (int i = 0; i < 30; i++) app.backend.addCard(account, "Card " + i, "VISA");
        User.later();
        openPaymentMethods();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        User.settle();
        list.scrollToPosition(0);
        User.settle();
        account.hasInvoiceAccount = true;
        User.tap(activity, "Check invoice account");
        User.sees(activity, "Pay by invoice");
    }

    @Test
    public void pullToRefreshShowsWhatChanged() throws Exception {
        openPaymentMethods();
        // Expiry 30 days ahead keeps the new credits unexpired: 10 + 5 = 15 after the refresh.
        account.addCredits(5, System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30));
        User.pullToRefresh(activity.findViewById(R.id.swipe_to_refresh));
        User.sees(activity, "Credits: 15");
    }

    @Test
    public void buyCreditsOpensThePurchaseOfTheCreditsProduct() {
        openPaymentMethods();
        User.tap(activity, "Buy credits");
        User.sees(activity, "Checkout");
        // "10 credits" is the product the checkout is expected to show.
        User.sees(activity, "10 credits");
    }

    @Test
    public void creditsOverviewShowsTheUnexpiredCreditsWithTheirExpiryAndTotal() {
        long now = System.currentTimeMillis();
        Account.CreditsAccount soon = account.addCredits(4, now + TimeUnit.DAYS.toMillis(20));
        // Expired a second ago, so it is left out: the total is 10 + 4 = 14, not 21.
        account.addCredits(7, now - 1000);
        User.later();
        openPaymentMethods();
        User.tap(activity, "Credits: 14");
        User.answer(BUTTON_NEGATIVE); // OK to the notice that prepaid zone cards are being phased out
        List<String> texts = DmmApp.texts(activity);
        User.sees(activity, "14");
        // The expected date uses the same pattern in the default zone; ENGLISH fixes the month
        // abbreviation.
        String expiry = DateTimeFormatter.ofPattern("dd.MMM.yyyy", Locale.ENGLISH).withZone(ZoneId.systemDefault())
                .format(Instant.ofEpochMilli(soon.expiresAt));
        // Each credits row yields amount, bought date and expiry in that order, so the expiry is
        // two entries after "4 credits".
        assertEquals(expiry, texts.get(texts.indexOf("4 credits") + 2)); // amount, bought, expires
        assertTrue(texts.indexOf("4 credits") < texts.indexOf("10 credits"));
        assertFalse(texts.contains("7 credits"));

        User.tap(activity, "Buy credits");
        User.sees(activity, "10 credits");
    }

    @Test
    public void anExpiryAYearOrAMonthAwayIsGivenInYearsOrMonthsNotHours() {
        final DateTime now = new DateTime(2026, 1, 10, 12, 0);
        ExpirationFormatter formatter = new ExpirationFormatter(new Clock() {
            @Override public Date getNow() { return now.toDate(); }
            @Override public Observable<Date> observeNow() { return Observable.just(now.toDate()); }
        }, RuntimeEnvironment.getApplication());
        // A year, a month and 5 days give "1 year 1 month ", and a month, a day and 3 hours give
        // "1 month 1 day ": both keep two units, drop the smaller ones and end with a space.
        assertEquals("1 year 1 month ", formatter.format(now.plusYears(1).plusMonths(1).plusDays(5).getMillis()));
        assertEquals("1 month 1 day ", formatter.format(now.plusMonths(1).plusDays(1).plusHours(3).getMillis()));
    }
}

/*
 * Robolectric tests cover paying: a card payment behind a PIN, resetting the PIN, invoice orders
 * followed until the ticket arrives, and a new card paid on the card page. They also cover an
 * order that fails because its product turned inactive. The CardPage shadow replaces
 * WebView.postUrl so that it records the URL and form the app posts instead of loading anything.
 * post() then sends that form over HTTP, and the test hands the redirect to the WebView client's
 * onPageStarted. The helpers chain: toPin adds a card and PIN and calls buy, while toCardPage buys
 * with a new card and waits until the form was posted.
 */
package dk.velrilia.projects.dmm.purchase;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.widget.EditText;

import backend.Account;

import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.R;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Paying: PIN before a card payment, a new card on the card page, order processing. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PaymentTest.CardPage.class)
public class PaymentTest {
    @ClassRule public static DmmApp app = new DmmApp();

    /** Robolectric's WebView loads nothing: this one keeps what the app posts to the card page. */
    @Implements(WebView.class)
    public static class CardPage extends ShadowWebView {
        /**
         * Null until the app posts, which toCardPage polls for.
         */
        String url;
        /**
         * The posted body decoded as UTF-8, which post() sends again unchanged.
         */
        String form;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            this.url = url;
            this.form = new String(postData, StandardCharsets.UTF_8);
        }
    }

    @Before public void signIn() { app.signedIn("4512345678"); }

    @After public void finish() { Screen.finish(); }

    @Test
    public void aPinOfFewerThanFourDigitsWaitsNonDigitsShowTheErrorAndTheRightPinPaysByCard() {
        MainActivity activity = toPin("Work");
        EditText pin = activity.findViewById(R.id.pin);
        // Two digits leave the screen on PIN code with no error while it waits for more.
        type(pin, "25");
        assertEquals("PIN code", activity.getToolbar().getTitle());
        assertFalse(DmmApp.texts(activity).contains("The PIN code is too simple."));
        // Four characters that include a letter show the too-simple message.
        type(pin, "25a0");
        Screen.find(activity, "The PIN code is too simple.");
        // The right PIN, 2580 from toPin, pays by card and opens the ticket.
        type(pin, "2580");
        Screen.find(activity, "Show this ticket on request.");
        Account.Order order = Screen.account(app).orders.values().iterator().next();
        assertEquals("PAYMENT_CARD COMPLETED", order.paymentType + " " + order.state);
    }

    @Test
    public void forgotPinResetsItThroughTheStandIn() {
        MainActivity activity = toPin("Work");
        // Reset asks for confirmation; confirming clears the PIN on the backend and shows a toast.
        Screen.tap(activity, "Reset PIN code");
        assertEquals("Do you want to reset your PIN code?", Screen.dialogMessage());
        Screen.answerDialog(DialogInterface.BUTTON_POSITIVE);
        Screen.settle();
        assertEquals("Your PIN code has been reset.", ShadowToast.getTextOfLatestToast());
        assertNull(Screen.account(app).pin);
        assertFalse(DmmApp.texts(activity).contains("Enter your PIN code"));
    }

    @Test
    public void aWrongPinGoesBackToThePinScreen() {
        MainActivity activity = toPin("Work");
        // 1111 is wrong, yet the order is processed first and the rejection comes back later as a
        // dialog.
        type(activity.findViewById(R.id.pin), "1111");
        Screen.find(activity, "Processing order");
        // Settles up to 40 times until that dialog appears.
        for (int i = 0; i < 40 && !Screen.dialogShown(); i++) Screen.settle();
        assertEquals("The PIN code is wrong.", Screen.dialogMessage());
        Screen.answerDialog(DialogInterface.BUTTON_NEUTRAL);
        Screen.find(activity, "Enter your PIN code");
        // The backend counts one failed attempt.
        assertEquals(1, Screen.account(app).failedPinAttempts);
    }

    @Test
    public void anInvoiceOrderIsFollowedUntilItsTicketArrivesAndTheTicketOpens() {
        MainActivity activity = Screen.home(app);
        // Invoice is enabled, and later() makes the app fetch the payment means again so that
        // Invoice is listed.
        Screen.account(app).hasInvoiceAccount = true;
        Screen.later();
        buy(activity, "Invoice");
        Screen.find(activity, "Show this ticket on request.");
        Account.Order order = Screen.account(app).orders.values().iterator().next();
        assertEquals("INVOICE COMPLETED", order.paymentType + " " + order.state);
        // The app polled this order's state endpoint while it waited for the ticket.
        assertTrue(app.backend.requestLog().contains("GET /api-gateway/v1/api/order/app/order/" + order.id + "/state"));
        // The opened ticket shows its price.
        Screen.find(activity, "80,00 kr.");
    }

    @Test
    public void aFailedOrderShowsItsErrorAndReturnsHome() {
        MainActivity activity = Screen.home(app);
        Account account = Screen.account(app);
        account.hasInvoiceAccount = true;
        Screen.later();
        Screen.checkout(activity, "Other tickets", "24 hours, all zones");
        Screen.find(activity, "Invoice");
        // Invoice is withdrawn after checkout offered it, so the order is refused and the app
        // shows its generic error.
        account.hasInvoiceAccount = false; // closed meanwhile
        Screen.tap(activity, R.id.accept_terms_checkbox);
        Screen.tap(activity, R.id.buy_products);
        for (int i = 0; i < 40 && !Screen.dialogShown(); i++) Screen.settle();
        assertEquals("Something went wrong", Screen.dialogMessage());
        Screen.answerDialog(DialogInterface.BUTTON_NEUTRAL);
        Screen.find(activity, "Plan journey");
    }

    @Test
    public void aNewCardPaysOnTheCardPageAndAcceptLeadsToTheTicket() throws IOException {
        MainActivity activity = Screen.home(app);
        CardPage page = toCardPage(activity);
        Account.Order order = Screen.account(app).orders.values().iterator().next();
        // The order already exists as SUBMITTED before the card page is used.
        assertEquals("SUBMITTED", order.state);
        // The card fields a user would type are appended; the redirect must go to the accept URL
        // with a transact parameter.
        String accept = post(page, "&cardno=4571999999999992&expmon=12&expyear=30&cvc=123");
        assertTrue(accept, accept.startsWith("https://accept.url?transact="));
        // Handing the accept URL to the client completes the order and shows the ticket.
        page.getWebViewClient().onPageStarted(activity.findViewById(R.id.dibs_webview), accept, null);
        Screen.find(activity, "Show this ticket on request.");
        assertEquals("COMPLETED", order.state);
    }

    @Test
    public void cancelOnTheCardPageReturnsToCheckout() throws IOException {
        MainActivity activity = Screen.home(app);
        CardPage page = toCardPage(activity);
        // The cancel redirect must take the app back to checkout.
        String cancel = post(page, "&cancel=1");
        assertTrue(cancel, cancel.startsWith("https://cancel.url"));
        page.getWebViewClient().onPageStarted(activity.findViewById(R.id.dibs_webview), cancel, null);
        Screen.find(activity, "Terms and conditions");
        assertEquals("Checkout", activity.getToolbar().getTitle());
    }

    @Test
    public void anInactiveProductPurgesTheCatalogueAndReturnsHome() {
        MainActivity activity = Screen.home(app);
        Screen.checkout(activity, "Other tickets", "24 hours, all zones");
        // The product under key 1071 becomes INACTIVE only after checkout opened; finally restores
        // it for the shared backend.
        Map<String, Object> product = app.backend.products().get(1071L);
        product.put("state", "INACTIVE");
        try {
            Screen.tap(activity, R.id.accept_terms_checkbox);
            Screen.tap(activity, R.id.buy_products);
            for (int i = 0; i < 40 && !Screen.dialogShown(); i++) Screen.settle();
            assertEquals("Something went wrong", Screen.dialogMessage());
            // The failed order must set shouldPurgeProducts, the flag that makes the next
            // catalogue open fetch from offset 0.
            assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("shouldPurgeProducts", false));
            Screen.answerDialog(DialogInterface.BUTTON_NEUTRAL);
            Screen.find(activity, "Plan journey");
            Screen.tap(activity, R.id.all_tickets);
            Screen.tap(activity, "Other tickets");
            Screen.find(activity, "Bicycle");
            // The refetched catalogue no longer lists the inactive ticket.
            assertFalse(DmmApp.texts(activity).contains("24 hours, all zones"));
        } finally {
            product.put("state", "ACTIVE");
        }
    }

    /** A card with PIN 2580 on the account; a 24-hour ticket paid with it, up to the PIN screen. */
    private static MainActivity toPin(String card) {
        MainActivity activity = Screen.home(app);
        Account account = Screen.account(app);
        // PIN 2580 and a VISA card with the given name go on the account; later() makes the app
        // fetch the payment means again so the card is listed.
        account.pin = "2580";
        account.addCard(card, "VISA");
        Screen.later();
        buy(activity, card);
        // Stops at PIN entry; the caller types the PIN.
        Screen.find(activity, "Enter your PIN code");
        return activity;
    }

    /** Buys a 24-hour ticket with the payment method of that name, chosen in the list. */
    private static void buy(MainActivity activity, String method) {
        Screen.checkout(activity, "Other tickets", "24 hours, all zones");
        Screen.tap(activity, R.id.payment_method);
        // The method is chosen by its shown name; terms are ticked before Buy, which has no effect
        // without them.
        Screen.tap(activity, method);
        Screen.find(activity, "Terms and conditions");
        Screen.tap(activity, R.id.accept_terms_checkbox);
        Screen.tap(activity, R.id.buy_products);
    }

    private static CardPage toCardPage(MainActivity activity) {
        Screen.checkout(activity, "Other tickets", "24 hours, all zones");
        // With no saved card, checkout offers a new payment card by default.
        Screen.find(activity, "New payment card");
        Screen.tap(activity, R.id.accept_terms_checkbox);
        Screen.tap(activity, R.id.buy_products);
        Screen.find(activity, "Pay with new card");
        CardPage page = Shadow.extract(activity.findViewById(R.id.dibs_webview));
        // The url stays null until the app posts the form, so up to 40 settles are spent waiting
        // for it.
        for (int i = 0; i < 40 && page.url == null; i++) Screen.settle();
        return page;
    }

    /** Does the card page's part: posts the form the app gave it (and what the user entered); returns the redirect. */
    private static String post(CardPage page, String entered) throws IOException {
        // The form plus the entered fields, which must start with &, go out as a urlencoded POST
        // with redirects off, so that the 302 and its Location can be read.
        HttpURLConnection connection = (HttpURLConnection) new URL(page.url).openConnection();
        connection.setInstanceFollowRedirects(false);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Closing the stream ends the body before the response code is read.
        try (OutputStream out = connection.getOutputStream()) {
            out.write((page.form + entered).getBytes(StandardCharsets.UTF_8));
        }
        // Any status other than 302 fails the test.
        assertEquals(302, connection.getResponseCode());
        return connection.getHeaderField("Location");
    }

    private static void type(EditText field, String text) {
        // setText fires the field's text listeners; settle lets the resulting work and screen
        // changes run.
        field.setText(text);
        Screen.settle();
    }
}

/*
 * Robolectric tests drive card registration from the payment settings screen through the shared
 * DmmApp class rule and the User helpers. Setup signs in, starts the main activity and opens
 * Payment methods, then keeps the activity and the backend account for each test. The test WebView
 * loads nothing, so post() does the card page's part. It reads the registration parameters that
 * the app's WebViewClient holds, posts them over HTTP with what the user enters, and returns the
 * redirect target. The test then hands that URL to the client's onPageStarted, as a browser would.
 */
package dk.velrilia.projects.dmm.payment;

import android.preference.PreferenceManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import backend.Account;
import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.payment.registration.data.model.RegistrationParams;
import dk.velrilia.projects.dmm.settings.User;

import static android.content.DialogInterface.BUTTON_NEUTRAL;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register a payment card (from payment settings) and create a PIN, which comes first when there is none. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class CardRegistrationTest {
    /**
     * A static class rule, so one DmmApp instance serves every test here; a test that changes the
     * backend's reachability restores it in a finally block.
     */
    @ClassRule public static DmmApp app = new DmmApp();

    private MainActivity activity;
    private Account account;

    @Before
    public void openAddPaymentCard() {
        // Sign-in comes before start so that the activity opens signed in, and the account is
        // looked up after the start.
        app.signedIn("4512345678");
        activity = app.start();
        account = User.account(app.backend);
        // Each test begins on Payment methods, the screen that every flow below must return to.
        User.openFromDrawer(activity, "Settings");
        User.tap(activity, "Payment methods");
    }

    @Test
    public void withoutAPinTheUserCreatesOneThenThePostedPageAddsTheCard() throws Exception {
        // Registers a push token named device under the credentialAppInstanceId stored in default
        // preferences, so that the push sent after registration can be found with
        // sentTo("device").
        app.backend.pushTokens().put(PreferenceManager.getDefaultSharedPreferences(activity).getString("credentialAppInstanceId", null), "device");
        User.tap(activity, "Add payment card");
        User.sees(activity, "Create PIN code");
        // The PIN is typed twice: the first entry leads to the confirmation screen, and the
        // matching second entry leaves 2580 on the account.
        User.type(activity, R.id.pin, "2580");
        User.sees(activity, "Confirm PIN code");
        User.type(activity, R.id.pin, "2580");
        assertEquals("2580", account.pin);

        // Appends the card fields a user would type on the page; a successful post yields a
        // redirect whose target starts with the accept URL.
        String accept = post("&cardno=4571000000000001&expmon=12&expyear=40&cvc=123");
        assertTrue(accept.startsWith("https://accept.url"));
        // Feeding the accept URL to the client's onPageStarted is how the app learns the outcome;
        // settle lets the resulting work run.
        page().onPageStarted(webView(), accept, null);
        User.settle();
        User.sees(activity, "Card added");
        User.tap(activity, R.id.next_button);
        // The card is shown masked: 4571000000000001 keeps its first six and last four digits,
        // with X in between.
        User.sees(activity, "457100XXXXXX0001");
        // The first push sent to the registered token must carry payloadType
        // PaymentCardRegistered.
        assertEquals("PaymentCardRegistered", app.backend.pushes().sentTo("device").get(0).get("payloadType"));
        User.sees(activity, "Payment methods");
    }

    @Test
    public void cancelOnThePageEndsTheFlow() throws Exception {
        // With a PIN already set, Add payment card skips PIN creation and opens the card page
        // directly.
        account.pin = "2580";
        User.tap(activity, "Add payment card");
        // Posting cancel=1 returns the cancel redirect, which is fed to the client like the accept
        // URL; no card may be stored.
        page().onPageStarted(webView(), post("&cancel=1"), null);
        User.settle();
        assertTrue(account.cards.isEmpty());
        User.sees(activity, "Payment methods");
    }

    @Test
    public void aPageThatCannotBeReachedEndsTheFlowWithTheNetworkMessage() throws Exception {
        account.pin = "2580";
        User.tap(activity, "Add payment card");
        // Simulates a host lookup failure for the page; post("") only supplies a URL to report it
        // for.
        page().onReceivedError(webView(), WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", post(""));
        User.settle();
        assertTrue(User.texts(User.dialog()).contains("No network connection"));
        // Dismissing the network dialog with its neutral button must lead back to Payment methods.
        User.answer(BUTTON_NEUTRAL);
        User.sees(activity, "Payment methods");
    }

    @Test
    public void aPinHasFourDigitsAMatchingConfirmationAndIsNotTooSimple() {
        User.tap(activity, "Add payment card");
        // Three digits are not accepted, so the screen stays on Create PIN code.
        User.type(activity, R.id.pin, "258");
        User.sees(activity, "Create PIN code");
        User.type(activity, R.id.pin, "2580");
        // 2580 then 2581 do not match, so the mismatch message is shown.
        User.type(activity, R.id.pin, "2581");
        User.sees(activity, "The PIN codes do not match.");
        // Back returns to the creation step so that a new PIN can be tried.
        activity.onBackPressed();
        User.settle();

        // 1234, entered and confirmed, yields the too-simple message.
        User.type(activity, R.id.pin, "1234");
        User.type(activity, R.id.pin, "1234");
        User.sees(activity, "The PIN code is too simple.");

        // Entering a PIN while the backend is unreachable must show the network message and leave
        // account.pin null.
        app.backend.setReachable(false);
        try {
            User.type(activity, R.id.pin, "");
            User.type(activity, R.id.pin, "1234");
        } finally {
            app.backend.setReachable(true);
        }
        User.sees(activity, "No network connection");
        assertEquals(null, account.pin);
    }

    private WebView webView() {
        return activity.findViewById(R.id.dibs_webview);
    }

    /**
     * The client the app installed on the WebView, read through its Robolectric shadow so that
     * tests can call its callbacks directly.
     */
    private WebViewClient page() {
        return shadowOf(webView()).getWebViewClient();
    }

    /**
     * Posts what the app posted to the card page (a Robolectric WebView loads nothing) with what the user enters there;
     * returns where the page sends the browser.
     */
    private String post(String entered) throws Exception {
        // Reads the client's private field registration by reflection; renaming or retyping that
        // field makes this fail with NoSuchFieldException or ClassCastException.
        Field field = page().getClass().getDeclaredField("registration");
        field.setAccessible(true);
        RegistrationParams posted = (RegistrationParams) field.get(page());
        // Redirects are turned off so that a 302 answer stays visible and its Location header can
        // be returned.
        HttpURLConnection page = (HttpURLConnection) new URL(posted.flexwinUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        page.setDoOutput(true);
        // The body is the app's form parameters followed by the entered fields, which therefore
        // start with &.
        page.getOutputStream().write((posted.registerCardFormParams() + entered).getBytes(StandardCharsets.UTF_8));
        // A 302 gives the redirect target; any other status gives the page URL itself, as if the
        // browser stayed on the page.
        return page.getResponseCode() == 302 ? page.getHeaderField("Location") : posted.flexwinUrl();
    }
}

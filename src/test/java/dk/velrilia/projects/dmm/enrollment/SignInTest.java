/*
 * Tests the one-time-code step of enrollment and what follows sign-in: stored preferences, the
 * order of backend requests, push registration, the add-card offer, and state kept across
 * configuration changes. Most tests reach the code screen through codeScreen, which starts the
 * app, opens enrollment from Home and submits a number. They then read the backend's code for that
 * number with otpFor. Sign-in is checked through the signedIn and msisdn keys in the default
 * shared preferences. After each test the push SDK's static graph is cleared, so the next test
 * builds it again.
 */
package dk.velrilia.projects.dmm.enrollment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;

import backend.Account;

import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.R;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Enrollment's one-time code with push registration, and the flow around it. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {
    @ClassRule public static DmmApp app = new DmmApp();

    /** Each test is a fresh process: the push SDK's process-wide graph (built with the app's client) goes with it. */
    @After
    public void endProcess() throws ClassNotFoundException {
        // Without this reset, the next test would reuse a graph that holds this test's client.
        ReflectionHelpers.setStaticField(Class.forName("com.velrilia.ssg.push.Graph"), "graph", null);
    }

    /**
     * Each caller passes a different number, so each test gets its own account and code at the
     * backend.
     */
    private MainActivity codeScreen(String number) {
        MainActivity activity = app.start();
        Enrollment.openFromHome(activity);
        Enrollment.submitNumber(activity, number);
        // Fails here if the number was refused and the code screen never appeared.
        assertTrue(DmmApp.texts(activity).contains("Verification code"));
        return activity;
    }

    /**
     * Next is enabled only for exactly four digits, so callers pass four-digit codes.
     */
    private static void submitCode(MainActivity activity, String code) {
        Enrollment.type(activity, R.id.otp, code);
        activity.findViewById(R.id.next_button).performClick();
        DmmApp.settle();
    }

    private static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void onlyFourDigitsPassAndAWrongCodeShowsTheErrorText() {
        MainActivity activity = codeScreen("20304060");
        Enrollment.type(activity, R.id.otp, "123");
        // Three digits and five digits both leave Next disabled.
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
        Enrollment.type(activity, R.id.otp, "12345");
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
        String code = app.backend.otpFor("4520304060");
        // A wrong code that still has four digits: the real code plus one modulo 10000,
        // zero-padded, so 0042 becomes 0043 and 9999 wraps to 0000.
        submitCode(activity, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        assertEquals("Wrong code", String.valueOf(((EditText) activity.findViewById(R.id.otp)).getError()));
        // A wrong code leaves signedIn unset, and the code screen stays.
        assertFalse(preferences().getBoolean("signedIn", false));
        assertTrue(DmmApp.texts(activity).contains("Verification code"));
    }

    @Test
    public void theRightCodeSignsInLoadsTheUserStateSyncsTicketsAndRegistersPush() {
        MainActivity activity = codeScreen("20304061");
        // Only requests made after this point are checked.
        int before = app.backend.requestLog().size();
        submitCode(activity, app.backend.otpFor("4520304061"));
        assertTrue(preferences().getBoolean("signedIn", false));
        assertEquals("4520304061", preferences().getString("msisdn", null));
        List<String> log = app.backend.requestLog().subList(before, app.backend.requestLog().size());
        // The identifier request must come first; the others only need to follow it, and push
        // registration must come after the first ticket fetch.
        assertEquals("POST /api-gateway/v1/appinstance/identifier", log.get(0));
        assertTrue(log.indexOf("GET /api-gateway/v1/api/payment/app/method") > 0);
        assertTrue(log.indexOf("GET /api-gateway/v1/api/account/app/account/state") > 0);
        assertTrue(log.indexOf("GET /api-gateway/v2/api/app/ticket?sequenceNumberOffset=0") > 0);
        assertTrue(log.indexOf("POST /api-gateway/v1/consumer/register") > log.indexOf("GET /api-gateway/v2/api/app/ticket?sequenceNumberOffset=0"));
        // Passes if any push token belongs to an app instance whose account has this number.
        boolean registered = false;
        for (String appInstance : app.backend.pushTokens().keySet()) {
            registered |= "4520304061".equals(app.backend.account(appInstance).msisdn);
        }
        assertTrue(registered);
    }

    @Test
    public void resendAppearsAfterTenSecondsAndGoesBackToThePhoneScreen() {
        MainActivity activity = codeScreen("20304062");
        View resend = activity.findViewById(R.id.otp_resend_button);
        // Time passes on the main looper's simulated clock: at nine seconds resend is still
        // hidden, and one second later it shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertFalse(resend.isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(resend.isShown());
        resend.performClick();
        DmmApp.settle();
        assertTrue(DmmApp.texts(activity).contains("Phone number"));
        // Going back keeps the typed number, still formatted.
        assertEquals("20 30 40 62", Enrollment.text(activity, R.id.msisdn));
    }

    @Test
    public void aUserWithNoCardIsOfferedToAddOneAndSkipEndsTheFlow() {
        MainActivity activity = codeScreen("20304063");
        submitCode(activity, app.backend.otpFor("4520304063"));
        // A new account has no card, so the add-card step follows sign-in.
        assertTrue(DmmApp.texts(activity).contains("Add payment card"));
        activity.findViewById(R.id.skip_button).performClick();
        DmmApp.settle();
        assertTrue(DmmApp.texts(activity).contains("Plan journey"));
        assertFalse(DmmApp.texts(activity).contains("Add payment card"));
    }

    @Test
    public void addCardOpensCardRegistration() {
        MainActivity activity = codeScreen("20304064");
        submitCode(activity, app.backend.otpFor("4520304064"));
        // The code screen has gone, so this next_button belongs to the add-card screen.
        activity.findViewById(R.id.next_button).performClick();
        DmmApp.settle();
        assertTrue(DmmApp.texts(activity).contains("Create PIN code")); // a new user's card registration starts with a PIN
    }

    @Test
    public void aUserWithACardLeavesTheFlowAtOnce() {
        // The number is linked first to another app instance whose account has a card, so sign-in
        // finds a card and skips the add-card step.
        Account earlier = app.backend.linkAccount("an-earlier-phone", "4520304065");
        app.backend.addCard(earlier, "Visa", "VISA");
        MainActivity activity = codeScreen("20304065");
        submitCode(activity, app.backend.otpFor("4520304065"));
        assertTrue(DmmApp.texts(activity).contains("Plan journey"));
        assertFalse(DmmApp.texts(activity).contains("Add payment card"));
    }

    @Test
    public void thePhoneNumberCodeAndCountrySurviveAConfigurationChange() {
        // Keeps the ActivityController, which configurationChange needs in order to pause, save
        // and rebuild the activity.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        DmmApp.settle();
        Enrollment.openFromHome(controller.get());
        Enrollment.chooseCountry(controller.get(), "Sweden");
        Enrollment.type(controller.get(), R.id.msisdn, "701234567");
        // The country and the number both survive the rebuild: +46 and the regrouped 70 123 45 67.
        controller = configurationChange(controller);
        assertEquals("+46", Enrollment.text(controller.get(), R.id.country_code));
        assertEquals("70 123 45 67", Enrollment.text(controller.get(), R.id.msisdn));

        controller.get().findViewById(R.id.accept_terms_checkbox).performClick();
        controller.get().findViewById(R.id.next_button).performClick();
        DmmApp.settle();
        // Codes are keyed by full number, so the Swedish 701234567 is looked up as 46701234567.
        Enrollment.type(controller.get(), R.id.otp, app.backend.otpFor("46701234567"));
        controller = configurationChange(controller);
        // The typed code also survives the second rebuild.
        assertEquals(app.backend.otpFor("46701234567"), Enrollment.text(controller.get(), R.id.otp));
        controller.get().findViewById(R.id.next_button).performClick();
        DmmApp.settle();
        // Signing in from the restored state stores the Swedish number.
        assertEquals("46701234567", preferences().getString("msisdn", null));
    }

    /** A configuration change as Android makes it for this app (target SDK 22: the state is saved before onStop). */
    private static ActivityController<MainActivity> configurationChange(ActivityController<MainActivity> before) {
        // Holds the saved state that setup(state) hands to the new activity.
        Bundle state = new Bundle();
        // The old activity is destroyed before a new one is built from the same intent.
        before.pause().saveInstanceState(state).stop().destroy();
        ActivityController<MainActivity> after = Robolectric.buildActivity(MainActivity.class, before.getIntent()).setup(state);
        DmmApp.settle();
        // Checked on every rebuild, so a prompt that comes back after any configuration change
        // fails the test.
        assertNull(Enrollment.enrollmentDialog()); // no enrollment prompt over the flow
        return after;
    }
}

/*
 * Checks how the app reacts when an account call made from Settings gets a blocked account, an
 * unlinked account or a gateway refusal in reply. Each test signs in a different number and then
 * changes the backend's record for the current app instance. It then resets the PIN through the
 * drawer and waits for the dialog that follows. signedIn reads the same preference that
 * DmmApp.signedIn writes, so it shows whether the app signed the user out.
 */
package dk.velrilia.projects.dmm;

import android.preference.PreferenceManager;
import android.view.Gravity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A blocked account and session errors from the server and the gateway. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class SessionTest {
    @ClassRule public static DmmApp app = new DmmApp();

    /** An account call: the user resets the PIN code from Settings. */
    private static void resetPin(MainActivity activity) {
        activity.getDrawerLayout().openDrawer(Gravity.START, false);
        DmmApp.settle();
        Taps.tap(activity, "Settings");
        Taps.tap(activity, "Reset PIN code");
        Taps.tap("Do you want to reset your PIN code?", "Reset");
    }

    private static boolean signedIn() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getBoolean("signedIn", false);
    }

    @Test
    public void aBlockedAccountIsSentBackToTheRootScreenWithTheBlockingDialog() {
        app.signedIn("4533445566");
        MainActivity activity = app.start();
        // The account is blocked after start, so the PIN reset is the first request to meet the
        // block.
        app.backend.account(Taps.appInstanceId()).blocked = true;
        resetPin(activity);
        Taps.await(() -> Taps.dialog("Your account is blocked. Please contact customer service.") != null);
        // Back at the root screen, the home texts show and the Settings row does not, yet the user
        // stays signed in.
        assertTrue(DmmApp.texts(activity).contains("Plan journey"));
        assertFalse(DmmApp.texts(activity).contains("Reset PIN code"));
        assertTrue(signedIn());
    }

    @Test
    public void anAccountErrorFromTheServerSignsTheUserOut() {
        app.signedIn("4544556677");
        MainActivity activity = app.start();
        String id = Taps.appInstanceId();
        // Unlinking keeps the app instance but drops its account. The app therefore signs the user
        // out while the instance id stays the same.
        app.backend.unlinkAccount(id);
        resetPin(activity);
        Taps.await(() -> Taps.dialog("Register your phone number") != null);
        assertFalse(signedIn());
        assertEquals(id, Taps.appInstanceId());
    }

    @Test
    public void aGatewayRefusalSignsOutDropsTheCredentialAndTheNextCallRegistersAgain() {
        app.signedIn("4555667788");
        MainActivity activity = app.start();
        String id = Taps.appInstanceId();
        // Forgetting the instance makes the gateway refuse it. The app then drops both the sign-in
        // and its stored instance id.
        app.backend.forgetAppInstance(id);
        resetPin(activity);
        Taps.await(() -> Taps.dialog("Register your phone number") != null);
        assertFalse(signedIn());
        assertNull(Taps.appInstanceId());

        // A new start registers a fresh instance, with a new id that the backend knows.
        app.start();
        assertNotNull(Taps.appInstanceId());
        assertNotEquals(id, Taps.appInstanceId());
        assertNotNull(app.backend.appInstance(Taps.appInstanceId()));
    }
}

/*
 * Checks the loading overlay shown while an account request runs, an overlay that hands a chosen
 * value back to the screen that opened it, and the error dialogs for an unreachable server and a
 * refused gateway call. askToResetPin signs a user in, opens the drawer without animation and
 * walks through Settings to the reset prompt; the tests then answer that prompt. The After method
 * makes the backend reachable again because the class rule shares it across tests.
 */
package dk.velrilia.projects.dmm;

import android.os.Looper;
import android.view.Gravity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The loading overlay, overlays that hand back a result, and error dialogs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class OverlayAndErrorTest {
    @ClassRule public static DmmApp app = new DmmApp();

    @After public void reachable() {
        app.backend.setReachable(true);
    }

    /** Signed in, on Settings, asks to reset the PIN code. */
    private static MainActivity askToResetPin() {
        app.signedIn("4522334455");
        MainActivity activity = app.start();
        activity.getDrawerLayout().openDrawer(Gravity.START, false);
        DmmApp.settle();
        Taps.tap(activity, "Settings");
        Taps.tap(activity, "Reset PIN code");
        return activity;
    }

    @Test
    public void theLoadingOverlayCoversTheScreenWhileTheRequestRuns() {
        MainActivity activity = askToResetPin();
        Taps.dialog("Do you want to reset your PIN code?").findViewById(android.R.id.button1).performClick();
        // Only the main looper is idled here, with no full settle, so the request is still running
        // when the overlay is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(DmmApp.texts(activity).contains("Loading…"));

        // The toast text marks the end of the reset, and after it the overlay must be gone.
        Taps.await(() -> "Your PIN code has been reset.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(app.backend.requestLog().contains("POST /api-gateway/v1/api/account/app/account/resetpassword"));
        assertFalse(DmmApp.texts(activity).contains("Loading…"));
    }

    @Test
    public void anOverlayOpenedWithACallbackHandsItsResultBack() {
        MainActivity activity = app.start();
        Taps.tap("Register your phone number", "Register");
        // Tapping the country code opens a list overlay. Choosing Finland closes it and puts +358
        // into the field that follows the Phone number label.
        Taps.tap(activity, "+45");
        assertTrue(DmmApp.texts(activity).contains("Finland"));

        Taps.tap(activity, "Finland");
        assertFalse(DmmApp.texts(activity).contains("Finland"));
        assertEquals("+358", DmmApp.texts(activity).get(DmmApp.texts(activity).indexOf("Phone number") + 1));
    }

    @Test
    public void aNetworkFailureAndAGatewayRefusalShowTheirOwnErrorTexts() {
        MainActivity activity = askToResetPin();
        // The server becomes unreachable only after the prompt is showing, so the failure hits the
        // reset request itself.
        app.backend.setReachable(false);
        Taps.tap("Do you want to reset your PIN code?", "Reset");
        Taps.await(() -> Taps.dialog("Error") != null);
        assertTrue(Taps.texts(Taps.dialog("Error")).contains("No network connection"));
        Taps.tap("Error", "OK");

        app.backend.setReachable(true);
        // Forgetting the app instance makes the gateway refuse the next call, and that refusal
        // must give an error text different from the network failure's.
        app.backend.forgetAppInstance(Taps.appInstanceId());
        Taps.tap(activity, "Loading…");
        Taps.tap(activity, "Reset PIN code");
        Taps.tap("Do you want to reset your PIN code?", "Reset");
        Taps.await(() -> Taps.dialog("Error") != null);
        assertNotNull(Taps.dialog("Something went wrong"));
    }
}

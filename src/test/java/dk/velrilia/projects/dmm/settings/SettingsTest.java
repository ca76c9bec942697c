/*
 * Tests the settings screen: the help rows, the version, the rows hidden from a guest, the
 * receipts page and PIN resets. start optionally signs in, launches the main activity and opens
 * Settings from the drawer. started takes the next activity intent the shadow recorded, so each
 * tap is checked against its own intent. PIN resets are done from settings and from "forgot PIN"
 * during a card purchase, plus one reset made while the backend is unreachable.
 */
package dk.velrilia.projects.dmm.settings;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.widget.CheckBox;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.Account;
import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.R;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Receipts, the settings list and its help actions, reset the PIN (from settings and "forgot PIN"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public class SettingsTest {
    @ClassRule public static DmmApp app = new DmmApp();

    private MainActivity start(boolean signedIn) {
        // Without sign-in the user is a guest.
        if (signedIn) app.signedIn("4512345678");
        MainActivity activity = app.start();
        User.openFromDrawer(activity, "Settings");
        return activity;
    }

    private static Intent started(MainActivity activity) {
        // Taking the intent removes it from the shadow's queue, so consecutive taps each read
        // their own.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theHelpActionsSendTheirIntentsAndTheVersionIsShown() {
        MainActivity activity = start(true);
        User.sees(activity, "Payment methods");
        User.sees(activity, "Reset PIN code");
        User.sees(activity, "Version 1.2.0");

        User.tap(activity, "Questions and answers");
        assertEquals(Uri.parse("http://transit.example/app/"), started(activity).getData());
        User.tap(activity, "Write to customer service");
        assertEquals(Uri.parse("http://transit.example/customer-service/contact/"), started(activity).getData());
        User.tap(activity, "Call customer service");
        Intent call = started(activity);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel: +4512345678", call.getDataString());

        ComponentName mail = new ComponentName("org.example.mail", "org.example.mail.Compose");
        // Registers an activity that handles SENDTO with the mailto scheme, so the package manager
        // resolves the feedback intent.
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        mailto.addDataScheme("mailto");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(mail, mailto);
        User.tap(activity, "Tell us what you think of the app");
        Intent feedback = started(activity);
        assertEquals("mailto:feedback@transit.example", feedback.getDataString());
        // The feedback text includes the signed-in number.
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).contains("4512345678"));

        User.tap(activity, "Read the terms of use");
        User.sees(activity, "Terms and conditions");
        // The terms page replaces the settings list.
        assertFalse(DmmApp.texts(activity).contains("Read the terms of use"));
    }

    @Test
    public void aGuestSeesNoPaymentOrPinRows() {
        MainActivity activity = start(false);
        List<String> texts = DmmApp.texts(activity);
        assertFalse(texts.contains("Payment methods"));
        assertFalse(texts.contains("Reset PIN code"));
        User.sees(activity, "Version 1.2.0");
    }

    @Test
    public void receiptsOpenTheReceiptsPage() {
        // No sign-in: the receipts page is reached as a guest.
        MainActivity activity = app.start();
        User.openFromDrawer(activity, "Receipts");
        User.tap(activity, R.id.find_receipt_button);
        assertEquals(activity.getString(R.string.receipts_url), started(activity).getDataString());
    }

    @Test
    public void resetPinFromSettings() {
        MainActivity activity = start(true);
        Account account = User.account(app.backend);
        account.pin = "2580";
        User.tap(activity, "Choose a new PIN code");
        User.answer(BUTTON_POSITIVE);
        // A reset clears the backend PIN.
        assertNull(account.pin);
        assertEquals("Your PIN code has been reset.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aResetThatFailsShowsTheErrorDialog() {
        MainActivity activity = start(true);
        Account account = User.account(app.backend);
        account.pin = "2580";
        User.tap(activity, "Choose a new PIN code");
        // The backend is unreachable only for the confirming tap; finally restores it so later
        // tests sharing the class rule still reach it.
        app.backend.setReachable(false);
        try {
            User.answer(BUTTON_POSITIVE);
        } finally {
            app.backend.setReachable(true);
        }
        // A failed reset leaves the PIN unchanged and shows the error in a dialog.
        assertEquals("2580", account.pin);
        assertTrue(User.texts(User.dialog()).contains("No network connection"));
    }

    @Test
    public void resetPinFromForgotPinWhenPayingByCard() {
        app.signedIn("4512345678");
        MainActivity activity = app.start();
        Account account = User.account(app.backend);
        account.pin = "2580";
        app.backend.addCard(account, "Work", "VISA");
        // Advancing the clock means the cached methods expire, so the card is fetched and buying
        // pays by card, which asks for the PIN.
        User.later();
        User.openFromDrawer(activity, "Settings");
        User.tap(activity, "Payment methods");
        User.tap(activity, "Buy credits");
        User.answer(BUTTON_NEGATIVE); // OK to the notice that prepaid zone cards are being phased out
        ((CheckBox) activity.findViewById(R.id.accept_terms_checkbox)).setChecked(true);
        User.tap(activity, R.id.buy_products);
        User.sees(activity, "Enter your PIN code");

        User.tap(activity, R.id.pin_forgotten);
        // Confirming the reset from the PIN prompt clears the PIN and leaves the purchase,
        // returning to payment settings.
        User.answer(BUTTON_POSITIVE);
        assertNull(account.pin);
        assertEquals("Your PIN code has been reset.", ShadowToast.getTextOfLatestToast());
        User.sees(activity, "Payment methods");
    }
}

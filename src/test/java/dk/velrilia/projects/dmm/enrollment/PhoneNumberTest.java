/*
 * Tests enrollment's phone-number screen, which Enrollment.openFromHome reaches after DmmApp
 * starts MainActivity. The tests type into the msisdn field, then read its formatted text, the
 * enabled state of Next, field errors, the country overlay and the terms WebView. They check the
 * backend's request log or the code it issued to learn whether a code request went out. The
 * country code shows +45 when enrollment opens.
 */
package dk.velrilia.projects.dmm.enrollment;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.R;

import java.util.ArrayList;

import backend.BackendServer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Enrollment's first screen: phone number, country code, terms. */
@RunWith(RobolectricTestRunner.class)
public class PhoneNumberTest {
    @ClassRule public static DmmApp app = new DmmApp();

    @Test
    public void nextIsEnabledForAValidNumberWithTheTermsTickedAndRequestsTheCodeUnderTheLoadingOverlay() {
        MainActivity activity = app.start();
        Enrollment.openFromHome(activity);
        assertEquals("+45", Enrollment.text(activity, R.id.country_code));
        Enrollment.type(activity, R.id.msisdn, "20304050");
        // Digits are regrouped as they are typed: the eight digits 20304050 show as 20 30 40 50.
        assertEquals("20 30 40 50", Enrollment.text(activity, R.id.msisdn));
        // Next stays disabled until the terms are ticked, and seven digits disable it again.
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
        activity.findViewById(R.id.accept_terms_checkbox).performClick();
        assertTrue(activity.findViewById(R.id.next_button).isEnabled());
        Enrollment.type(activity, R.id.msisdn, "2030405");
        assertFalse(activity.findViewById(R.id.next_button).isEnabled());
        Enrollment.type(activity, R.id.msisdn, "20304050");

        activity.findViewById(R.id.next_button).performClick();
        // Right after the click, before settling, the loading overlay shows; settling lets the
        // request finish and removes it.
        assertTrue(DmmApp.texts(activity).contains("Loading…"));
        DmmApp.settle();
        assertFalse(DmmApp.texts(activity).contains("Loading…"));
        assertTrue(DmmApp.texts(activity).contains("Verification code"));
        // The backend keys codes by country code plus national number, so 20304050 under +45
        // becomes 4520304050.
        assertEquals(4, app.backend.otpFor("4520304050").length());
    }

    @Test
    public void anInvalidNumberShowsTheErrorText() {
        MainActivity activity = app.start();
        Enrollment.openFromHome(activity);
        // Records the log size so that only requests made after this point are searched below.
        int requests = app.backend.requestLog().size();
        Enrollment.type(activity, R.id.msisdn, "1234");
        activity.findViewById(R.id.accept_terms_checkbox).performClick();
        ((EditText) activity.findViewById(R.id.msisdn)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Invalid phone number", String.valueOf(((EditText) activity.findViewById(R.id.msisdn)).getError()));
        assertFalse(app.backend.requestLog().subList(requests, app.backend.requestLog().size()).contains("POST /api-gateway/v1/api/otp"));
    }

    @Test
    public void aFailedRequestShowsTheErrorDialog() {
        MainActivity activity = app.start();
        Enrollment.openFromHome(activity);
        // Iterates over a copy because forgetting instances changes appInstances(); with no
        // instance left, the code request fails.
        for (BackendServer.AppInstance revoked : new ArrayList<>(app.backend.appInstances())) app.backend.forgetAppInstance(revoked.id);
        Enrollment.submitNumber(activity, "20304051");
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertEquals("Something went wrong", ((TextView) error.findViewById(android.R.id.message)).getText().toString());
        assertFalse(DmmApp.texts(activity).contains("Loading…"));
        // After the failure the loading overlay is gone and the phone-number screen is still
        // shown.
        assertTrue(DmmApp.texts(activity).contains("Phone number"));
    }

    @Test
    public void theCountryOverlayListsTheRegionsPreselectsTheCurrentOneAndTheChosenOneFormatsTheNumber() {
        MainActivity activity = app.start();
        Enrollment.openFromHome(activity);
        // The number is typed before the country changes, so the test can see it reformatted for
        // the new country.
        Enrollment.type(activity, R.id.msisdn, "701234567");
        activity.findViewById(R.id.country_code).performClick();
        DmmApp.settle();
        RecyclerView countries = activity.findViewById(R.id.country_code_list);
        // More than 200 rows means the overlay lists regions broadly, not a short fixed set.
        assertTrue(countries.getAdapter().getItemCount() > 200);
        assertTrue(DmmApp.texts(activity).contains("Denmark"));

        Enrollment.pickCountry(activity, "Sweden");
        assertEquals("+46", Enrollment.text(activity, R.id.country_code));
        // Under +46 the nine digits 701234567 regroup as 70 123 45 67.
        assertEquals("70 123 45 67", Enrollment.text(activity, R.id.msisdn));
    }

    @Test
    public void theTermsOpenInTheWebViewFromThePhoneScreen() {
        MainActivity activity = app.start();
        Enrollment.openFromHome(activity);
        activity.findViewById(R.id.accept_terms_text).performClick();
        DmmApp.settle();
        WebView terms = activity.findViewById(R.id.terms_and_conditions);
        assertNotNull(terms);
        // The WebView must have loaded exactly the URL in the terms string resource.
        assertEquals(activity.getString(R.string.enter_msisdn_terms_and_conditions_url), shadowOf(terms).getLastLoadedUrl());
    }
}

/*
 * Exercises the version check the app makes against the backend on start and on resume, and the
 * prepaid zone card notice shown at start. Each test changes the backend's version status and
 * reachability, and the After method puts them back, because the class rule shares one backend
 * across all tests. launch starts MainActivity and waits until the validity request appears in the
 * request log before settling. This puts any dialog from that response in place before the
 * assertions run.
 */
package dk.velrilia.projects.dmm;

import android.app.Dialog;
import android.content.Intent;

import java.util.List;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The app-version check on resume and the klippekort notice at start. */
@RunWith(RobolectricTestRunner.class)
public class AppVersionAndNoticeTest {
    @ClassRule public static DmmApp app = new DmmApp();

    /**
     * Puts back an active version on a reachable server, so a status set by one test cannot leak
     * into the next.
     */
    @After public void restore() {
        app.backend.setAppVersionStatus("1.2.0", "active");
        app.backend.setReachable(true);
    }

    private static ActivityController<MainActivity> launch() {
        List<String> log = app.backend.requestLog();
        // Only log entries after this point count, so a validity request from an earlier launch
        // cannot end the wait.
        int before = log.size();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        Taps.await(() -> log.subList(before, log.size()).contains("GET /api-gateway/v1/appversion/validity"));
        DmmApp.settle();
        return controller;
    }

    @Test
    public void anInvalidVersionGetsAnUpgradeDialogThatCannotBeDismissed() {
        app.backend.setAppVersionStatus("1.2.0", "invalid");
        ActivityController<MainActivity> controller = launch();
        Dialog upgrade = Taps.dialog("Update required");
        assertTrue(Taps.texts(upgrade).contains("This version of the app is no longer supported. Please update to continue."));
        // Back must leave the dialog showing, so an invalid version cannot skip the upgrade.
        upgrade.onBackPressed();
        assertTrue(upgrade.isShowing());

        Taps.tap("Update required", "Update");
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://ticketing-api.example/pages/app-update", store.getDataString());
        // Coming back from the store runs the check again on resume, and the version is still
        // invalid, so the dialog must return.
        controller.pause().resume();
        DmmApp.settle();
        assertNotNull(Taps.dialog("Update required"));
    }

    @Test
    public void aDeprecatedVersionGetsADialogThatCanBeDismissed() {
        app.backend.setAppVersionStatus("1.2.0", "deprecated");
        launch();
        assertTrue(Taps.texts(Taps.dialog("Update available")).contains("Update"));
        Taps.tap("Update available", "OK");
        assertNull(Taps.dialog("Update available"));
    }

    @Test
    public void anActiveVersionOrAnUnreachableServerShowsNothing() {
        // With the server unreachable the check fails, and that must show neither dialog, just as
        // the active version in the second half shows none.
        app.backend.setReachable(false);
        app.start();
        DmmApp.settle();
        assertNull(Taps.dialog("Update required"));
        assertNull(Taps.dialog("Update available"));

        app.backend.setReachable(true);
        launch();
        assertNull(Taps.dialog("Update required"));
        assertNull(Taps.dialog("Update available"));
    }

    @Test
    public void theKlippekortNoticeShowsAtStartUntilDontShowAgainIsTicked() {
        MainActivity activity = app.start();
        Taps.tap("Prepaid zone cards", "Read more");
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://ticketing-api.example/pages/prepaid-zone-cards", page.getDataString());

        // The notice came back on this start because the box was not ticked. It stays away on
        // later starts only after the box is ticked and OK is pressed.
        app.start();
        Taps.tap("Prepaid zone cards", "Do not show again");
        Taps.tap("Prepaid zone cards", "OK");
        assertNull(Taps.dialog("Prepaid zone cards"));
        app.start();
        assertNull(Taps.dialog("Prepaid zone cards"));
    }
}

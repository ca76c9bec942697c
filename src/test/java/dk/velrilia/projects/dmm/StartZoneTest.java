/*
 * Tests the start-zone banner on the first screen and the offline snackbar. Before or after DmmApp
 * starts MainActivity, the tests set Robolectric shadows for the location permission, the GPS
 * provider and the network state. A test may grant ACCESS_FINE_LOCATION and simulate a GPS fix. It
 * then finds the banner by scanning the screen's texts for one that starts with "Start zone".
 * DmmApp.settle and Taps.await let background work finish before anything is asserted. The
 * connected helper changes the active network and also broadcasts CONNECTIVITY_ACTION, so the app
 * learns of the change through its receiver.
 */
package dk.velrilia.projects.dmm;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.Gravity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start-zone banner behind its location gate, and the offline snackbar. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1000dp")
public class StartZoneTest {
    /**
     * One DmmApp serves all tests in the class; app.start() launches MainActivity, and app.backend
     * records the requests the first test checks.
     */
    @ClassRule public static DmmApp app = new DmmApp();

    /** A GPS fix at lat/lng, 20 m accurate. */
    private static void gpsAt(double lat, double lng) {
        Application context = RuntimeEnvironment.getApplication();
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // The provider is switched on before the fix is simulated; the GPS-off test switches it
        // off again after calling this.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        // The accuracy goes to the backend as a float, which is why the expected request ends in
        // accuracy=20.0.
        fix.setAccuracy(20);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).simulateLocation(fix);
    }

    /**
     * Without this grant the app asks for the permission on start, which the refusal tests rely
     * on.
     */
    private static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Sets a connected Wi-Fi network, or no network, then broadcasts with EXTRA_NO_CONNECTIVITY
     * set to the opposite of connected, so the query and the broadcast agree when the app reacts.
     */
    private static void connected(boolean connected) {
        Application context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, !connected));
        DmmApp.settle();
    }

    /**
     * Matches both "Start zone: 1, 2" and "Start zone not available"; null when no banner shows,
     * which the equals checks in await accept.
     */
    private static String banner(MainActivity activity) {
        for (String text : DmmApp.texts(activity)) if (text.startsWith("Start zone")) return text;
        return null;
    }

    @Test
    public void theBannerShowsTheStartZonesAroundTheUser() {
        grantLocation();
        gpsAt(55.69864, 12.58924); // between Østerport St. (zone 1) and Nordhavn St. (zone 2)
        // Permission and fix are in place before start, so the first zone lookup already has a
        // position.
        MainActivity activity = app.start();
        // The banner is awaited rather than asserted at once because the zone lookup completes in
        // the background.
        Taps.await(() -> "Start zone: 1, 2".equals(banner(activity)));
        // The request repeats the fix exactly: lat and lng unchanged, accuracy 20 as 20.0.
        assertTrue(app.backend.requestLog().contains("GET /api-gateway/v1/api/ttools/api/dot/zones/startzones?lat=55.69864&lng=12.58924&accuracy=20.0"));
    }

    @Test
    public void aRefusedPermissionShowsTheRationaleAndThenNotAvailable() {
        gpsAt(55.69864, 12.58924);
        MainActivity activity = app.start();
        // No grant was made, so start asks for ACCESS_FINE_LOCATION; that request is answered by
        // hand below.
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked.requestedPermissions[0]);

        // With the rationale flag set, a denial counts as a first refusal and the explanation
        // dialog shows; the next test leaves the flag unset and gets the settings prompt instead.
        shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION, true);
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        DmmApp.settle();
        Taps.tap("The app needs your location to find your start zone.", "Cancel");
        assertEquals("Start zone not available", banner(activity));
    }

    @Test
    public void aPermissionRefusedForGoodLeadsToTheAppSettingsAndBack() {
        gpsAt(55.69864, 12.58924);
        MainActivity activity = app.start();
        ShadowActivity.PermissionsRequest asked = shadowOf(activity).getLastRequestedPermission();
        // Denied without the rationale flag, the banner goes straight to not available and the
        // dialog offers the app settings.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        DmmApp.settle();
        assertEquals("Start zone not available", banner(activity));

        Taps.tap("Location access was denied. Allow it in the app settings to find your start zone.", "Settings");
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The grant happens before the result returns, and the result is RESULT_CANCELED, so the
        // banner can only recover if the app checks the permission again on return.
        grantLocation();
        shadowOf(activity).receiveResult(settings, android.app.Activity.RESULT_CANCELED, null);
        Taps.await(() -> "Start zone: 1, 2".equals(banner(activity)));
    }

    @Test
    public void withTheGpsOffTheUserIsAskedToTurnLocationOn() {
        grantLocation();
        gpsAt(55.69864, 12.58924);
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The provider is off after gpsAt turned it on, so the app starts with the permission but
        // no location and asks the user to turn location on.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        MainActivity activity = app.start();
        Taps.tap("Turn on location to find your start zone.", "Cancel");
        assertEquals("Start zone not available", banner(activity));

        // Switching the provider back on is enough to bring the banner back; there is no new fix
        // and no tap.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Taps.await(() -> "Start zone: 1, 2".equals(banner(activity)));
    }

    @Test
    public void withoutAConnectionTheBannerIsNotAvailableAndReloadsWhenItReturns() {
        grantLocation();
        gpsAt(55.69864, 12.58924);
        MainActivity activity = app.start();
        Taps.await(() -> "Start zone: 1, 2".equals(banner(activity)));
        // The banner is checked at once because connected settles before it returns.
        connected(false);
        assertEquals("Start zone not available", banner(activity));

        connected(true);
        Taps.await(() -> "Start zone: 1, 2".equals(banner(activity)));
    }

    @Test
    public void theOfflineSnackbarShowsWhileTheConnectionIsDown() {
        MainActivity activity = app.start();
        // The drawer opens without animation, so one settle is enough before tapping Settings; the
        // snackbar is then checked on the Settings screen.
        activity.getDrawerLayout().openDrawer(Gravity.START, false);
        DmmApp.settle();
        Taps.tap(activity, "Settings");
        activity.getDrawerLayout().closeDrawer(Gravity.START, false);
        connected(false);
        assertTrue(DmmApp.texts(activity).contains("No network connection"));
        connected(true);
        // Waits up to 15 s for the snackbar text to leave the screen after reconnecting.
        Taps.await(() -> !DmmApp.texts(activity).contains("No network connection"));
        assertFalse(DmmApp.texts(activity).contains("No network connection"));
    }
}

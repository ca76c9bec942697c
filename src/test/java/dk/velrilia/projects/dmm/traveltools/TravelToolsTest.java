/*
 * Drives the journey planner of a started app under Robolectric: place search, the map around the
 * user, the trips to a chosen place, trip details, and buying from them. Tests that need a
 * position first grant location permission and set the last GPS fix at Nørreport, before the app
 * starts. Navigation is checked through the Conductor router in the main controller container: the
 * controller on top of its backstack tells which screen is open. Dialog checks compare the latest
 * dialog before and after an action, which proves that the action opened a new one.
 */
package dk.velrilia.projects.dmm.traveltools;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.Router;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseFlowController;
import dk.velrilia.projects.dmm.traveltools.map.presentation.MapsController;
import dk.velrilia.projects.dmm.traveltools.tripdetails.presentation.TripDetailsController;
import dk.velrilia.projects.dmm.traveltools.trips.presentation.TripsController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TravelToolsTest {
    /**
     * One app is shared by every test in the class.
     */
    @ClassRule public static DmmApp app = new DmmApp();

    @Test
    public void searchListsMatchingPlacesOrNoResultsAndClearingShowsTheMap() {
        MainActivity activity = openPlanner(app.start());
        search(activity, "nørreport");
        // While results are listed, the flow container is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.container_flow).getVisibility());
        assertTrue(DmmApp.texts(activity).containsAll(Arrays.asList(
                "Nørreport St.", "Nørreport St. (Metro)", "Nørreport St. (Nørre Voldgade)")));

        search(activity, "Atlantis");
        assertTrue(DmmApp.texts(activity).contains("No results"));

        // The query icon clears the search: the query empties, the result text hides and the flow
        // container comes back.
        activity.findViewById(R.id.query_icon).performClick();
        DmmApp.settle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.container_flow).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.text_view).getVisibility());
        assertEquals("", ((EditText) activity.findViewById(R.id.query)).getText().toString());
    }

    @Test
    public void theMapGoesToTheUserShowsNearbyStopsByTypeAndAnInfoWindowOpensTheTrips() {
        // Set before the app starts, so that the map centres on this fix.
        atNoerreport();
        MainActivity activity = openPlanner(app.start());
        GoogleMap map = map(activity);
        // The camera target must equal the fix from atNoerreport within 1e-6 degrees, at zoom 17.
        assertEquals(55.6836, map.getCameraPosition().target.latitude, 1e-6);
        assertEquals(12.5716, map.getCameraPosition().target.longitude, 1e-6);
        assertEquals(17f, map.getCameraPosition().zoom, 0f);
        assertTrue(map.isMyLocationEnabled());

        List<String> markers = new ArrayList<>();
        Marker metro = null;
        for (Marker marker : map.getMarkers()) {
            markers.add(marker.getTitle());
            if (marker.getTitle().equals("Nørreport St. (Metro)")) metro = marker;
        }
        // Exactly three nearby stops get markers, each titled with its stop name.
        assertEquals(3, markers.size());
        assertTrue(markers.containsAll(Arrays.asList("Nørreport St.", "Nørreport St. (Nørre Voldgade)")));
        assertEquals(BitmapDescriptorFactory.fromResource(R.drawable.ic_travel_tools_marker_metro), metro.getIcon());

        // The map calls the controller's listener when the user taps the marker's info window
        MapsController maps = (MapsController) top(mainRouter(activity)).getChildRouters().get(0).getBackstack().get(0).controller();
        maps.onInfoWindowClick(metro);
        DmmApp.settle();
        TripsController trips = (TripsController) top(mainRouter(activity));
        assertEquals("Nørreport St. (Metro)", trips.getDestination().getName());
    }

    @Test
    public void withoutAConnectionTheMapShowsTheNetworkError() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the device appear offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = app.start();
        // Recorded before opening the planner, so assertNotSame proves that the planner opened a
        // dialog of its own.
        Dialog beforePlanner = ShadowDialog.getLatestDialog();
        openPlanner(activity);
        assertNotSame(beforePlanner, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("No network connection", latestMessage());
        // The network error is shown over the map, which stays visible.
        assertTrue(activity.findViewById(R.id.mapView).isShown());
    }

    @Test
    public void aChosenPlaceListsTheTripsFromTheUserAndATripOpensItsDetails() {
        atNoerreport();
        MainActivity activity = openTrips("Lyngby");
        // The trip query uses the user's fix as origin and Lyngby's coordinates as destination.
        assertTrue(app.backend.requestLog().contains("GET /api-gateway/v1/api/ttools/api/dot/trip"
                + "?locationLat=55.6836&locationLng=12.5716&destinationLat=55.7686&destinationLng=12.5033"));
        List<String> texts = DmmApp.texts(activity);
        assertTrue(texts.toString(), texts.contains("4 zones"));
        assertTrue(texts.toString(), texts.contains("S-tog mod Lyngby St."));
        // Some row shows a duration in whole minutes.
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d+ min")));

        clickRow(activity, R.id.recycler_view, 0);
        assertTrue(top(mainRouter(activity)) instanceof TripDetailsController);
    }

    @Test
    public void tripDetailsShowTheTripAndBuyOpensThePurchaseOfItsTicket() {
        atNoerreport();
        // Signed in before openTrips starts the app.
        app.signedIn("+4512345678");
        MainActivity activity = openTrips("Lyngby");
        clickRow(activity, R.id.recycler_view, 0);
        List<String> texts = DmmApp.texts(activity);
        assertTrue(texts.toString(), texts.contains("Lyngby St."));
        assertTrue(texts.toString(), texts.contains("4 zones"));
        assertTrue(texts.toString(), texts.stream().anyMatch(t -> t.matches("\\d\\d:\\d\\d from Nørreport St\\.")));
        assertTrue(texts.toString(), texts.contains("Towards Lyngby St."));
        ViewGroup legIcons = (ViewGroup) activity.findViewById(R.id.linear_layout);
        // The first leg icon describes a train.
        assertEquals("Train", legIcons.getChildAt(0).getContentDescription());

        activity.findViewById(R.id.purchase_button).performClick();
        DmmApp.settle();
        // Buy opens the purchase flow for the trip's product, here 1004.
        assertEquals(1004, ((PurchaseFlowController) top(mainRouter(activity))).getDotProductId());
    }

    @Test
    public void buyingWhenSignedOutAsksToEnroll() {
        atNoerreport();
        MainActivity activity = openTrips("Lyngby");
        clickRow(activity, R.id.recycler_view, 0);
        // A dialog may already be showing at this point; recording it lets assertNotSame prove
        // that the tap opened a new one.
        Dialog startPrompt = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.purchase_button).performClick();
        DmmApp.settle();
        assertNotSame(startPrompt, ShadowDialog.getLatestDialog());
        assertEquals("You need to register your phone number before you can buy tickets.", latestMessage());
    }

    @Test
    public void aTripWithoutATicketInTheAppCannotBeBought() {
        atNoerreport();
        app.signedIn("+4512345678");
        // A trip to Roskilde has no ticket that can be bought in the app.
        MainActivity activity = openTrips("Roskilde");
        clickRow(activity, R.id.recycler_view, 0);
        activity.findViewById(R.id.purchase_button).performClick();
        DmmApp.settle();
        assertEquals("A ticket for this trip cannot be bought in the app.", latestMessage());
        // After the message, the trip details stay on top.
        assertTrue(top(mainRouter(activity)) instanceof TripDetailsController);
    }

    /** The user allowed the app their location, which is at Nørreport. */
    private static void atNoerreport() {
        Application application = RuntimeEnvironment.getApplication();
        // Granted before the fix is set, so the app may read the location.
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(55.6836);
        location.setLongitude(12.5716);
        location.setAccuracy(10);
        // Stamped with the current time, so the fix is recent.
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) application.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    private static MainActivity openPlanner(MainActivity activity) {
        activity.findViewById(R.id.plan_journey).performClick();
        DmmApp.settle();
        return activity;
    }

    private static MainActivity openTrips(String place) {
        // Starts the app, opens the planner, searches for the place and taps the first result,
        // which lists the trips to it.
        MainActivity activity = openPlanner(app.start());
        search(activity, place);
        clickRow(activity, R.id.recycler_view, 0);
        return activity;
    }

    /** Types the text and waits out the search's debounce. */
    private static void search(Activity activity, String text) {
        ((EditText) activity.findViewById(R.id.query)).setText(text);
        try {
            // Waits 450 ms of wall-clock time, then settles the app so the results reach the
            // screen; an interrupt fails the test.
            Thread.sleep(450);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        DmmApp.settle();
    }

    /** Taps the row of the shown list with the given id. */
    private static void clickRow(Activity activity, int listId, int position) {
        // findViewHolderForAdapterPosition finds only rows that are laid out, so position must be
        // on screen.
        shownList(activity.getWindow().getDecorView(), listId).findViewHolderForAdapterPosition(position).itemView.performClick();
        DmmApp.settle();
    }

    /**
     * Search results and trips are both tapped through recycler_view, so the search takes the
     * first list with that id that is actually shown, depth first; it returns null if none is
     * shown.
     */
    private static RecyclerView shownList(View view, int id) {
        if (view.getId() == id && view.isShown()) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String latestMessage() {
        // android.R.id.message is the message text view of the latest dialog.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** The map the map view holds. */
    private static GoogleMap map(Activity activity) {
        // A one-element array lets the callback hand the map back; settling runs the callback,
        // otherwise null is returned.
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) activity.findViewById(R.id.mapView)).getMapAsync(m -> map[0] = m);
        DmmApp.settle();
        return map[0];
    }

    private static Router mainRouter(Activity activity) {
        // Returns the router already attached to the activity's controller container, with its
        // backstack.
        return Conductor.attachRouter(activity, (ViewGroup) activity.findViewById(R.id.controller_container), null);
    }

    private static Controller top(Router router) {
        // The top controller is the last entry of the backstack.
        return router.getBackstack().get(router.getBackstackSize() - 1).controller();
    }
}

/*
 * Drives the home screen: the popular product carousel, the credit badge, the enroll prompt shown
 * when no user is signed in, the offline notice and the buttons that open other screens. home
 * starts the app and settles until a product text appears. Each tap or back is followed by a
 * settle, so the router has switched before FirstScreenTest.screens reads its stack. Only the
 * first test writes a signed-in state to the preferences before start.
 */
package dk.velrilia.projects.dmm;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

import dk.velrilia.projects.dmm.credits.overview.presentation.CreditsOverviewController;
import dk.velrilia.projects.dmm.home.presentation.HomeController;
import dk.velrilia.projects.dmm.home.presentation.ProductAdapter;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseFlowController;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager.ProductsPagerController;
import dk.velrilia.projects.dmm.traveltools.suggestions.presentation.SuggestionsController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @ClassRule public static DmmApp app = new DmmApp();

    /** Home once its products are shown. */
    private static MainActivity home() {
        MainActivity activity = app.start();
        // Products arrive from the backend after start. Settling therefore repeats, at most 20
        // times, until the word zones from a product card is on screen. The helper returns after
        // that whether or not it appeared.
        for (int i = 0; i < 20 && !DmmApp.texts(activity).contains("zones"); i++) DmmApp.settle();
        return activity;
    }

    private static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        DmmApp.settle();
    }

    /** Taps the product in the middle of the carousel, the selected one. */
    private static void tapProduct(MainActivity activity) {
        // Advancing the main looper by one second runs the pending layout and scroll work before
        // the selected position is read and its view holder is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView products = activity.findViewById(R.id.product_selector);
        int selected = ((ProductAdapter) products.getAdapter()).getSelectedPosition();
        // findViewHolderForAdapterPosition gives null for an item that is not laid out, and the
        // click would then fail with a NullPointerException.
        products.findViewHolderForAdapterPosition(selected).itemView.performClick();
        DmmApp.settle();
    }

    private static void back(MainActivity activity) {
        activity.onBackPressed();
        DmmApp.settle();
    }

    @Test
    public void aSignedInUserSeesPopularProductsAndCreditsAndATappedProductOpensThePurchase() {
        app.signedIn("+4512345678");
        MainActivity activity = home();
        // Five popular products are shown, and this signed-in user's badge must read 10.
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.product_selector)).getAdapter().getItemCount());
        assertTrue(DmmApp.texts(activity).containsAll(Arrays.asList("zones", "Adult")));
        assertEquals("10", ((TextView) activity.findViewById(R.id.credit_badge)).getText().toString());

        tapProduct(activity);
        assertEquals(Arrays.<Object>asList(HomeController.class, PurchaseFlowController.class), FirstScreenTest.screens(activity));
    }

    @Test
    public void otherwiseATappedProductAsksToEnrollTheButtonsOpenTheirScreensAndOfflineShows() {
        MainActivity activity = home();
        // With no user signed in, no credit count appears.
        assertFalse(DmmApp.texts(activity).contains("10"));
        tapProduct(activity);
        Dialog enroll = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.enrollment_check_dialog_message),
                ((TextView) enroll.findViewById(android.R.id.message)).getText().toString());
        // The enroll dialog is shown instead of the purchase, so the stack stays at home alone.
        assertEquals(Arrays.<Object>asList(HomeController.class), FirstScreenTest.screens(activity));
        enroll.dismiss();

        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is cleared and a connectivity broadcast with the no-connectivity
        // extra set is sent; only then does the screen show the offline text.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true));
        DmmApp.settle();
        assertTrue(DmmApp.texts(activity).contains("No network connection"));

        // Each button pushes its screen over home. Back returns to home before the next tap, so
        // every check expects a two-entry stack.
        tap(activity, R.id.credit_tickets);
        assertEquals(Arrays.<Object>asList(HomeController.class, CreditsOverviewController.class), FirstScreenTest.screens(activity));
        back(activity);
        tap(activity, R.id.plan_journey);
        assertEquals(Arrays.<Object>asList(HomeController.class, SuggestionsController.class), FirstScreenTest.screens(activity));
        back(activity);
        tap(activity, R.id.all_tickets);
        assertEquals(Arrays.<Object>asList(HomeController.class, ProductsPagerController.class), FirstScreenTest.screens(activity));
    }
}

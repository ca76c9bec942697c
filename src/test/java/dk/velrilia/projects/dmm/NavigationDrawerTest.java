/*
 * Checks the navigation drawer's rows: the active ticket badge, the footer's version text, its
 * help and call actions, and that each item opens its screen. openDrawerAt opens the drawer and
 * walks the RecyclerView row by row, because a row has no view holder until it is scrolled into
 * view. open then clicks the row and compares the main router's stack. One ticket is bought first,
 * so the My tickets badge has something to count.
 */
package dk.velrilia.projects.dmm;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

import dk.velrilia.projects.dmm.home.presentation.HomeController;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager.ProductsPagerController;
import dk.velrilia.projects.dmm.receipt.presentation.ReceiptsController;
import dk.velrilia.projects.dmm.settings.presentation.SettingsListController;
import dk.velrilia.projects.dmm.ticket.list.presentation.TicketListController;
import dk.velrilia.projects.dmm.traveltools.suggestions.presentation.SuggestionsController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavigationDrawerTest {
    @ClassRule public static DmmApp app = new DmmApp();

    /** Opens the drawer and returns the row (an item or the footer) titled with the given text, scrolled into view. */
    private static View openDrawerAt(MainActivity activity, String text) {
        activity.getDrawerLayout().openDrawer(GravityCompat.START);
        // Idling for one second runs the drawer's pending open work before its list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView drawer = activity.findViewById(R.id.navigation_drawer);
        for (int position = 0; position < drawer.getAdapter().getItemCount(); position++) {
            // Scrolling to each position and idling briefly creates its view holder. Without this,
            // rows below the fold would give null.
            drawer.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View row = drawer.findViewHolderForAdapterPosition(position).itemView;
            // Item rows carry item_title and the footer carries footer_title, so whichever is
            // present is compared. A row with neither is skipped.
            TextView title = row.findViewById(R.id.item_title) != null ? (TextView) row.findViewById(R.id.item_title)
                    : (TextView) row.findViewById(R.id.footer_title);
            if (title != null && text.equals(title.getText().toString())) return row;
        }
        // Reached when no row's title matches the given text.
        throw new AssertionError("no drawer row shows " + text);
    }

    private static void open(MainActivity activity, String item, Class<?> screen) {
        openDrawerAt(activity, item).performClick();
        DmmApp.settle();
        // Each item replaces whatever sits above home. So after Receipts, Plan journey still
        // leaves two entries, and Home leaves home alone.
        assertEquals(screen == HomeController.class ? Arrays.<Object>asList(screen) : Arrays.<Object>asList(HomeController.class, screen),
                FirstScreenTest.screens(activity));
    }

    @Test
    public void itemsOpenTheirScreensTheBadgeCountsActiveTicketsAndTheFooterHelps() {
        app.signedIn("+4512345678");
        MainActivity activity = app.start();
        TicketPurchase.buy(app, activity, 1002);
        DmmApp.settle();

        View tickets = openDrawerAt(activity, "My tickets");
        // The badge counts the one ticket bought above.
        assertEquals("1", ((TextView) tickets.findViewById(R.id.badge_count)).getText().toString());
        View footer = openDrawerAt(activity, "Customer service");
        assertEquals("Version 1.2.0", ((TextView) footer.findViewById(R.id.footer_version)).getText().toString());
        // Help starts a web view intent and call starts a dial intent. Each is read from the
        // activity's started intents right after its click.
        footer.findViewById(R.id.footer_help_us).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://help.transit.example/mobile-tickets/", help.getDataString());
        footer.findViewById(R.id.footer_call_us).performClick();
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertTrue(call.getDataString().endsWith("+4511223344"));

        open(activity, "Receipts", ReceiptsController.class);
        open(activity, "Plan journey", SuggestionsController.class);
        open(activity, "Settings", SettingsListController.class);
        open(activity, "My tickets", TicketListController.class);
        open(activity, "Home", HomeController.class);
        open(activity, "Buy tickets", ProductsPagerController.class);
    }
}

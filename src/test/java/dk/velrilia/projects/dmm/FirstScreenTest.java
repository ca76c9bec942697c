/*
 * Checks which screens MainActivity stacks in its main Conductor router at start. That is home
 * alone, or home, the ticket list and the newest active ticket's details, or the details of a
 * ticket named by a link. screens reads the router's backstack bottom first, so each test compares
 * whole stacks. Tickets are bought through TicketPurchase before a second start, so the second
 * activity finds them.
 */
package dk.velrilia.projects.dmm;

import android.content.Intent;
import android.net.Uri;

import com.bluelinelabs.conductor.Conductor;
import com.bluelinelabs.conductor.Controller;
import com.bluelinelabs.conductor.RouterTransaction;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Account;
import dk.velrilia.projects.dmm.home.presentation.HomeController;
import dk.velrilia.projects.dmm.ticket.details.pager.TicketDetailsPagerController;
import dk.velrilia.projects.dmm.ticket.list.presentation.TicketListController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class FirstScreenTest {
    @ClassRule public static DmmApp app = new DmmApp();

    /** The main router's screens, bottom first; a ticket's details as the id of the ticket they show. */
    static List<Object> screens(MainActivity activity) {
        List<Object> screens = new ArrayList<>();
        // The router on mainContent is looked up through Conductor.attachRouter with no saved
        // state, and its backstack is read from bottom to top.
        for (RouterTransaction transaction : Conductor.attachRouter(activity, activity.mainContent, null).getBackstack()) {
            Controller controller = transaction.controller();
            // Details are recorded as the id of the selected ticket rather than as a class, so a
            // test can tell which ticket they show.
            screens.add(controller instanceof TicketDetailsPagerController
                    ? ((TicketDetailsPagerController) controller).getSelectedTicketId() : controller.getClass());
        }
        return screens;
    }

    @Test
    public void withoutAnActiveTicketHomeOtherwiseTheNewestActiveTicketsDetails() {
        MainActivity first = app.start();
        assertEquals(Arrays.<Object>asList(HomeController.class), screens(first));

        TicketPurchase.buy(app, first, 1002);
        // Two tickets are bought. The one bought last is the newest, so it is the one the next
        // start must open.
        Account.Ticket newest = TicketPurchase.buy(app, first, 1012);
        MainActivity again = app.start();
        assertEquals(Arrays.<Object>asList(HomeController.class, TicketListController.class, TicketPurchase.id(newest)),
                screens(again));
        // Back pops the details and leaves the list above home.
        again.onBackPressed();
        DmmApp.settle();
        assertEquals(Arrays.<Object>asList(HomeController.class, TicketListController.class), screens(again));
    }

    @Test
    public void aTicketLinkOpensThatTicketsDetailsOnce() {
        MainActivity first = app.start();
        long older = TicketPurchase.id(TicketPurchase.buy(app, first, 1002));
        TicketPurchase.buy(app, first, 1012);

        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("dotapp:/open/ticketList/ticketDetails")).putExtra("keyTicketId", older);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, link).setup();
        DmmApp.settle();
        MainActivity activity = controller.get();
        assertEquals(Arrays.<Object>asList(HomeController.class, TicketListController.class, older), screens(activity));

        activity.onBackPressed();
        activity.onBackPressed();
        DmmApp.settle();
        // Pausing and resuming after backing out must not open the details again; the link is
        // acted on once.
        controller.pause().resume();
        DmmApp.settle();
        assertEquals(Arrays.<Object>asList(HomeController.class), screens(activity));
    }

    @Test
    public void aTicketLinkWithoutItsTicketOpensHome() {
        // Without a keyTicketId extra there is no ticket to show, so the link falls back to home
        // alone.
        Intent link = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .setData(Uri.parse("dotapp:/open/ticketList/ticketDetails"));
        assertEquals(Arrays.<Object>asList(HomeController.class), screens(app.start(link)));
    }
}

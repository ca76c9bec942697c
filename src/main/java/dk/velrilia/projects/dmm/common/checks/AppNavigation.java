package dk.velrilia.projects.dmm.common.checks;

import android.content.Intent;
import android.net.Uri;

import com.bluelinelabs.conductor.RouterTransaction;

import dk.velrilia.projects.dmm.home.presentation.HomeController;
import dk.velrilia.projects.dmm.ticket.details.pager.TicketDetailsPagerController;
import dk.velrilia.projects.dmm.ticket.list.presentation.TicketListController;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles App level navigation.
 */
public final class AppNavigation {

    /**
     * Creates an Intent which navigates to the Google market it will open the
     * application info for the app whose package equals the supplied package id.
     *
     * @param appPackageId app package
     * @return the market intent
     */
    public static Intent createMarketIntent(String appPackageId) {
        // The package id is appended without encoding and must already be a valid query value.
        String uri = "market://details?id=" + appPackageId;
        return new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
    }

    /**
     * Builds a back stack in push order: home, then ticket list, then details on top. Back
     * therefore leads from the details to the list and then home. Every transaction fades in both
     * directions and gets its own handler instances.
     */
    public static List<RouterTransaction> createRootControllers(long ticketId) {
        List<RouterTransaction> list = new ArrayList<>();
        list.add(RouterTransaction.with(new HomeController())
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));
        list.add(RouterTransaction.with(new TicketListController())
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));
        list.add(RouterTransaction.with(new TicketDetailsPagerController(ticketId))
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));

        return list;
    }
}

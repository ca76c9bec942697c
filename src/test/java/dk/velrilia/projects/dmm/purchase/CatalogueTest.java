/*
 * Robolectric tests cover the ticket catalogue opened from home through all_tickets. They check
 * the adult and child pager tabs, the expandable sections, refetching from the backend, and the
 * intro pages behind the menu. Each test signs in, starts the app with Screen.home and closes it
 * in finish, so nothing carries over. Syncing is checked through the backend's request log: a test
 * notes its size, reopens the catalogue and looks only at the requests logged since then. The test
 * that deactivates products reactivates them in a finally block, because the class rule's backend
 * is shared.
 */
package dk.velrilia.projects.dmm.purchase;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import dk.velrilia.projects.dmm.DmmApp;
import dk.velrilia.projects.dmm.MainActivity;
import dk.velrilia.projects.dmm.R;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The ticket catalogue and its intro pages. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {
    /**
     * Prefix of the logged product fetch; the tests compare the offset after it: 0 on the first
     * load or after a purge, 16 on the timed refresh.
     */
    private static final String PRODUCTS = "GET /api-gateway/v1/api/product/app/product?sequenceNumberOffset=";
    @ClassRule public static DmmApp app = new DmmApp();

    @Before public void signIn() { app.signedIn("4512345678"); }

    /**
     * Closes the activity started by Screen.home so that it does no work during the next test.
     */
    @After public void finish() { Screen.finish(); }

    @Test
    public void theCatalogueHasAdultAndChildTabsWithZoneCreditsAndOtherSections() {
        MainActivity activity = Screen.home(app);
        Screen.tap(activity, R.id.all_tickets);
        Screen.tap(activity, "Zone tickets");
        // Adult tab with Zone tickets expanded: each zone row shows a price and credits, for
        // example 2 zones at 24,00 kr. / 2 credits, followed by the collapsed Credits and Other
        // tickets headers.
        assertEquals(Arrays.asList("Zone tickets", "2 zones", "24,00 kr. / 2 credits", "3 zones", "36,00 kr. / 3 credits",
                "4 zones", "48,00 kr. / 4 credits", "Credits", "Other tickets"), Screen.texts(page(activity, 0)));

        // Tapping the Child tab must move the pager to item 1.
        Screen.tap(activity, "Child");
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        // The search is scoped to page 1, because the adult page stays in the pager with the same
        // texts and an unscoped search could hit it.
        Screen.tap(activity, Screen.find(activity, page(activity, 1), "Zone tickets"));
        assertEquals(Arrays.asList("Zone tickets", "2 zones", "12,00 kr. / 1 credit", "3 zones", "18,00 kr. / 2 credits",
                "4 zones", "24,00 kr. / 2 credits", "Credits", "Other tickets"), Screen.texts(page(activity, 1)));
        // Tapping Zone tickets again collapses it; opening Other tickets then lists three tickets
        // with their prices.
        Screen.tap(activity, Screen.find(activity, page(activity, 1), "Zone tickets"));
        Screen.tap(activity, Screen.find(activity, page(activity, 1), "Other tickets"));
        assertEquals(Arrays.asList("Zone tickets", "Credits", "Other tickets", "24 hours, all zones", "40,00 kr.", "Bicycle",
                "14,00 kr.", "DSB 1st class supplement", "30,00 kr."), Screen.texts(page(activity, 1)));
    }

    @Test
    public void theCatalogueIsFetchedAgainAfterTwelveHoursOrWhenPurged() {
        MainActivity activity = Screen.home(app);
        Screen.tap(activity, R.id.all_tickets);
        Screen.find(activity, "Zone tickets");
        // The first open fetches the whole catalogue from offset 0.
        assertTrue(app.backend.requestLog().contains(PRODUCTS + "0"));
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        int before = app.backend.requestLog().size();
        // A reopen right after a sync must send no product request.
        reopen(activity);
        assertFalse(requestsSince(before).stream().anyMatch(r -> r.startsWith(PRODUCTS)));

        // Moving the last sync 13 hours back, past twelve, makes the next reopen fetch again from
        // offset 16; commit writes synchronously before the reopen.
        prefs.edit().putLong("productSyncTimestamp", System.currentTimeMillis() - TimeUnit.HOURS.toMillis(13)).commit();
        before = app.backend.requestLog().size();
        reopen(activity);
        assertTrue(requestsSince(before).contains(PRODUCTS + "16"));

        // The purge flag forces a fetch from offset 0, and the app must then clear it; the default
        // of true in getBoolean makes a missing flag fail as well.
        prefs.edit().putBoolean("shouldPurgeProducts", true).commit();
        before = app.backend.requestLog().size();
        reopen(activity);
        assertTrue(requestsSince(before).contains(PRODUCTS + "0"));
        assertFalse(prefs.getBoolean("shouldPurgeProducts", true));
    }

    @Test
    public void anEmptyCatalogueShowsItsText() {
        // Marking every backend product INACTIVE empties both tabs; finally sets them ACTIVE again
        // for later tests on the shared backend.
        app.backend.products().values().forEach(product -> product.put("state", "INACTIVE"));
        try {
            MainActivity activity = Screen.home(app);
            Screen.tap(activity, R.id.all_tickets);
            Screen.find(activity, page(activity, 0), "No tickets available");
            Screen.find(activity, page(activity, 1), "No tickets available");
        } finally {
            app.backend.products().values().forEach(product -> product.put("state", "ACTIVE"));
        }
    }

    @Test
    public void theMenuOpensTheSevenIntroPagesAndCloseReturns() {
        MainActivity activity = Screen.home(app);
        Screen.tap(activity, R.id.all_tickets);
        Screen.find(activity, "Zone tickets");
        // Opens the intro through the activity shadow's clickMenuItem.
        shadowOf(activity).clickMenuItem(R.id.product_list_intro);
        View description = Screen.find(activity, "Buy a ticket for the number of zones you travel through.");
        assertEquals("About tickets", activity.getToolbar().getTitle());
        while (!(description instanceof ViewPager)) description = (View) description.getParent();
        ViewPager pages = (ViewPager) description;
        assertEquals(7, pages.getAdapter().getCount());
        // Index 6 is the last of the 7 pages.
        pages.setCurrentItem(6);
        Screen.find(activity, "Upgrade your ticket to 1st class on DSB trains.");

        // Close returns to the catalogue, with the Buy tickets title and the sections shown again.
        shadowOf(activity).clickMenuItem(R.id.close);
        Screen.find(activity, "Buy tickets");
        Screen.find(activity, "Zone tickets");
    }

    /**
     * Finds a tab's page by its left edge, which is position times the pager width: 0 for page 0,
     * the width for page 1.
     */
    private static View page(MainActivity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.viewpager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) return pager.getChildAt(i);
        }
        // A page the pager has not created yet cannot be found.
        throw new AssertionError("no page " + position);
    }

    /**
     * Back leaves the catalogue; tapping all_tickets reopens it and waits until its content is
     * shown, which gives any sync a chance to run.
     */
    private static void reopen(MainActivity activity) {
        activity.onBackPressed();
        DmmApp.settle();
        Screen.tap(activity, R.id.all_tickets);
        Screen.find(activity, "Zone tickets");
    }

    /**
     * A view of the live log from index on, read at once by the callers.
     */
    private static List<String> requestsSince(int index) {
        List<String> log = app.backend.requestLog();
        return log.subList(index, log.size());
    }
}

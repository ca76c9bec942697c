/*
 * Drives the navigation drawer view: builds its list of a header, six entries and a footer, reacts
 * to selections by closing the drawer and opening the matching screen, and handles the footer's
 * call and help links. When the user is signed in it subscribes to the active ticket list and the
 * credits balance; ticket updates rebuild the whole list so the ticket entry's badge shows the new
 * count, while balance updates go to the view directly. attachView must come first, and clearView
 * or unsubscribe drops the subscriptions.
 */
package dk.velrilia.projects.dmm.navigationdrawer.presentation;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.checks.AppUtils;
import dk.velrilia.projects.dmm.common.checks.DisplayFormatter;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.enrollment.msisdn.data.PhoneNumberService;
import dk.velrilia.projects.dmm.home.data.CreditsBalanceUseCase;
import dk.velrilia.projects.dmm.navigationdrawer.model.NavigationDrawerFooter;
import dk.velrilia.projects.dmm.navigationdrawer.model.NavigationDrawerHeader;
import dk.velrilia.projects.dmm.navigationdrawer.model.NavigationDrawerItem;
import dk.velrilia.projects.dmm.navigationdrawer.tickets.ActiveTicketsLoader;

import java.util.ArrayList;
import java.util.List;

import rx.subscriptions.CompositeSubscription;

public class NavigationDrawerPresenter extends WeakViewHolder<NavigationDrawerView> {

    private Tracker tracker;
    /**
     * Latest active ticket count, used as the ticket list entry's badge; 0 until the first ticket
     * emission.
     */
    private int ticketCount = 0;
    /**
     * Latest credits balance from homeStore, passed to the view's showCreditsBalance.
     */
    private long badgeCount = 0;
    private Application application;
    private ActiveTicketsLoader ticketStore;
    private PhoneNumberService msisdnStore;
    private Preferences preferences;
    private final CreditsBalanceUseCase homeStore;
    private final CompositeSubscription subscriptions;
    /**
     * Sign-in state seen at the last attach or refresh; refresh compares it with the current
     * preference to detect a change.
     */
    private boolean enrolled;

    public NavigationDrawerPresenter(Application application, Tracker tracker, PhoneNumberService msisdnStore, ActiveTicketsLoader store, Preferences preferences, CreditsBalanceUseCase homeStore) {
        this.application = application;
        this.tracker = tracker;
        this.msisdnStore = msisdnStore;
        this.ticketStore = store;
        this.preferences = preferences;
        this.homeStore = homeStore;
        this.subscriptions = new CompositeSubscription();
    }

    @Override
    public void attachView(NavigationDrawerView view) {
        super.attachView(view);
        // The list is built before the sign-in check, so it shows whatever ticket count and
        // balance are cached in the fields at that moment.
        view.setItems(buildItems());
        enrolled = preferences.isSignedIn().get();
        if (enrolled) {
            subscribeData();
        }
    }

    @Override
    public void clearView(boolean retainInstance) {
        // Subscriptions are cleared before the view is released so no later emission reaches it;
        // clear leaves the composite usable for the next attach.
        subscriptions.clear();
        super.clearView(retainInstance);
    }

    public void unsubscribe() {
        subscriptions.clear();
    }

    void refresh() {
        if (hasView()) {
            tracker.track("nav_navigation_drawer");
            // When the sign-in state changed since the last check, the list is rebuilt and the new
            // state stored; e.g. signing in between two refreshes rebuilds once and then
            // subscribes.
            if (enrolled != preferences.isSignedIn().get()) {
                getView().setItems(buildItems());
                enrolled = preferences.isSignedIn().get();
            }
            // Each refresh while signed in adds another pair of subscriptions to the composite,
            // next to any earlier ones, until clearView or unsubscribe clears them.
            if (enrolled) {
                subscribeData();
            }
        }
    }

    private void subscribeData() {
        subscriptions.add(ticketStore.observe().subscribe(new CommandSubscriber<List<Ticket>>() {
            @Override
            public void onNext(List<Ticket> tickets) {
                onTicketsLoaded(tickets);
            }

            public void onTicketsLoaded(List<Ticket> tickets) {
                // A ticket emission rebuilds the whole list rather than one entry, so the ticket
                // list badge takes the new size, e.g. 2 tickets gives a badge of 2.
                ticketCount = tickets.size();

                if (hasView()) {
                    getView().setItems(buildItems());
                }
            }
        }));

        subscriptions.add(homeStore.observe().subscribe(new CommandSubscriber<Long>() {
            @Override
            public void onNext(Long balance) {
                onBalanceLoaded(balance);
            }

            public void onBalanceLoaded(Long balance) {
                // A balance emission only updates the credits display; the item list is not
                // rebuilt.
                badgeCount = balance;

                if (hasView()) {
                    getView().showCreditsBalance(badgeCount);
                }
            }
        }));
    }

    public void onItemSelected(NavigationDrawerItem item) {
        // Dispatch is on the entry's NavigationItem tag; each handler closes the drawer before
        // opening its screen and does nothing when no view is attached.
        switch (item.getEnumTag()) {
            case HOME:
                onHomeSelected();
                break;
            case BUY_TICKETS:
                onBuyTicketsSelected();
                break;
            case TICKET_LIST:
                onTicketListSelected();
                break;
            case RECEIPTS:
                onReceiptsSelected();
                break;
            case TRAVEL_TOOLS:
                onTravelToolsSelected();
                break;
            case SETTINGS:
                onSettingsSelected();
                break;
            default:
                break;
        }
    }

    public void onHomeSelected() {
        if (hasView()) {
            getView().closeDrawer();
            getView().openHome();
        }
    }

    public void onBuyTicketsSelected() {
        if (hasView()) {
            getView().closeDrawer();
            getView().openBuyTickets();
        }
    }

    public void onTicketListSelected() {
        if (hasView()) {
            getView().closeDrawer();
            getView().openTicketList();
        }
    }

    public void onReceiptsSelected() {
        if (hasView()) {
            getView().closeDrawer();
            getView().openReceipts();
        }
    }

    public void onTravelToolsSelected() {
        if (hasView()) {
            getView().closeDrawer();
            getView().openTravelTools();
        }
    }

    public void onSettingsSelected() {
        if (hasView()) {
            getView().closeDrawer();
            getView().openSettings();
        }
    }

    /**
     * Tracks the tap, then asks the view to start an ACTION_DIAL intent for the support number,
     * which opens the dialer so the user confirms the call.
     */
    public void onCallClicked() {
        tracker.track("event_nav_drawer_call_us");

        Intent dialIntent = new Intent(Intent.ACTION_DIAL);
        dialIntent.setData(Uri.parse("tel: +4511223344"));
        getView().startActivity(dialIntent);
    }

    /**
     * Tracks the tap, then asks the view to open the help web page through an ACTION_VIEW intent.
     */
    public void onHelpClicked() {
        tracker.track("event_nav_drawer_get_help");

        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://help.transit.example/mobile-tickets/"));
        getView().startActivity(browserIntent);
    }

    /**
     * Builds the rows in a fixed order: header at index 0, entries home through settings at 1 to
     * 6, footer at 7; the adapter's initial selection of 1 relies on this order. Only the ticket
     * list entry carries a count, the others pass 0.
     */
    public ArrayList<Object> buildItems() {

        ArrayList<Object> objects = new ArrayList<>();

        objects.add(NavigationDrawerHeader.create(R.drawable.ic_nav_header));

        objects.add(NavigationDrawerItem.create(application.getString(R.string.navigation_drawer_item_home), 0, NavigationItem.HOME));
        objects.add(NavigationDrawerItem.create(application.getString(R.string.navigation_drawer_item_buy_tickets), 0, NavigationItem.BUY_TICKETS));
        objects.add(NavigationDrawerItem.create(application.getString(R.string.navigation_drawer_item_ticket_list), ticketCount, NavigationItem.TICKET_LIST));
        objects.add(NavigationDrawerItem.create(application.getString(R.string.receipts_title), 0, NavigationItem.RECEIPTS));
        objects.add(NavigationDrawerItem.create(application.getString(R.string.navigation_drawer_item_travel_tools), 0, NavigationItem.TRAVEL_TOOLS));
        objects.add(NavigationDrawerItem.create(application.getString(R.string.navigation_drawer_item_settings), 0, NavigationItem.SETTINGS));

        // Footer texts come from string resources: the call line embeds the support number
        // formatted with msisdnStore, and the version line the app's version name.
        objects.add(NavigationDrawerFooter.create(
                application.getString(R.string.navigation_drawer_footer_customer_title),
                application.getString(R.string.navigation_drawer_footer_description_1),
                application.getString(R.string.navigation_drawer_footer_description_2, DisplayFormatter.formatPhoneNumber("+4511223344", msisdnStore)),
                application.getString(R.string.navigation_drawer_footer_version, AppUtils.getVersionName(application))));

        // Every build also pushes the cached balance to the view when signed in, so each rebuild
        // refreshes the credits display.
        if (preferences.isSignedIn().get()) {
            getView().showCreditsBalance(badgeCount);
        }

        return objects;
    }

    /**
     * Not reached from onItemSelected; callers invoke it directly to close the drawer and open the
     * credits screen.
     */
    public void onCreditsSelected() {
        if (hasView()) {
            getView().closeDrawer();
            getView().openCredits();
        }
    }
}

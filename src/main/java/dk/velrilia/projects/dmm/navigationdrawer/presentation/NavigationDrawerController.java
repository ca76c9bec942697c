/*
 * Hosts the navigation drawer: a RecyclerView of rows, a credits footer and the drawer toggle on
 * the toolbar. Row selections and footer clicks go to the presenter. The open* methods of
 * NavigationDrawerView each leave one screen above the main router's root, using fade transitions.
 * A router change listener, added in onViewInflated and removed in onDestroyView, locks or unlocks
 * the drawer when each screen change starts and highlights the matching row when it ends. The
 * presenter is refreshed when the drawer opens and unsubscribed when it closes.
 */
package dk.velrilia.projects.dmm.navigationdrawer.presentation;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bluelinelabs.conductor.RouterTransaction;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.common.presentation.ContextCallback;
import dk.velrilia.projects.dmm.common.presentation.DismissCallback;
import dk.velrilia.projects.dmm.common.presentation.MvpController;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.credits.overview.presentation.CreditsOverviewController;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.di.Routers;
import dk.velrilia.projects.dmm.home.presentation.HomeController;
import dk.velrilia.projects.dmm.navigationdrawer.model.NavigationDrawerItem;
import dk.velrilia.projects.dmm.purchase.products.presentation.pager.ProductsPagerController;
import dk.velrilia.projects.dmm.receipt.presentation.ReceiptsController;
import dk.velrilia.projects.dmm.settings.presentation.SettingsListController;
import dk.velrilia.projects.dmm.ticket.list.presentation.TicketListController;
import dk.velrilia.projects.dmm.traveltools.suggestions.presentation.SuggestionsController;

import java.util.ArrayList;

public class NavigationDrawerController extends MvpController implements ContextCallback, NavigationDrawerView {

    /**
     * None of these five fields is assigned in this class; onViewInflated reads routerProvider,
     * drawerLayout and toolbar right after the inject call, so they must be set by then.
     */
    NavigationDrawerPresenter presenter;

    DrawerLayout drawerLayout;

    Toolbar toolbar;

    Preferences featureFlags;

    Routers routerProvider;

    /**
     * Written by NavigationDrawerController$$ViewBinder on bind and set to null on unbind; they
     * stay package-private so the binder can reach them.
     */
    @BindView(R.id.navigation_drawer)
    RecyclerView recyclerView;

    @BindView(R.id.footer_credits_layout)
    RelativeLayout footerCreditsLayout;

    @BindView(R.id.footer_credits_title)
    TextView footerCreditsTitle;

    @BindView(R.id.footer_credits_description)
    TextView footerCreditsDescription;

    /**
     * All three are created in onViewInflated, so the open* methods, setItems and the lock methods
     * need the view to have been inflated first.
     */
    private android.support.v7.app.ActionBarDrawerToggle drawerToggle;
    private NavigationDrawerAdapter adapter;
    private com.bluelinelabs.conductor.Router router;

    public NavigationDrawerController() { }

    public NavigationDrawerController(Bundle args) {
        super(args);
    }

    @Override
    public void openHome() {
        // setRoot replaces the whole back stack, so Home becomes the only screen rather than being
        // pushed on top.
        final RouterTransaction routerTransactionPushToRoot = RouterTransaction.with(new HomeController())
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler());

        router.setRoot(routerTransactionPushToRoot);
    }

    @Override
    public void openBuyTickets() {
        // Popping to root first keeps the stack at root plus one screen, so jumping between drawer
        // entries never piles screens up; the other open* methods follow the same pattern.
        router.popToRoot();
        // The change listener later asks this controller, through shouldShowNavigationDrawer,
        // whether the drawer stays unlocked.
        RouterTransaction buyTicketsTransaction = RouterTransaction.with(new ProductsPagerController(true))
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler());

        router.pushController(buyTicketsTransaction);
    }

    @Override
    public void openTicketList() {
        router.popToRoot();
        final RouterTransaction ticketListTransaction = RouterTransaction.with(new TicketListController())
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler());

        router.pushController(ticketListTransaction);
    }

    @Override
    public void openReceipts() {
        router.popToRoot();
        RouterTransaction receiptsTransaction = RouterTransaction.with(new ReceiptsController())
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler());

        router.pushController(receiptsTransaction);
    }

    @Override
    public void openTravelTools() {
        router.popToRoot();
        RouterTransaction travelToolsTransaction = RouterTransaction.with(new SuggestionsController(true))
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler());

        router.pushController(travelToolsTransaction);
    }

    @Override
    public void openCredits() {
        // Only signed-in users are taken to the credits screen; otherwise the call does nothing
        // and the current screen stays.
        if (featureFlags.isSignedIn().get()) {
            router.popToRoot();
            final RouterTransaction routerTransaction = RouterTransaction
                    .with(new CreditsOverviewController())
                    .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                    .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler());

            router.pushController(routerTransaction);
        }
    }

    @Override
    public void openSettings() {
        router.popToRoot();
        final RouterTransaction routerTransaction = RouterTransaction
                .with(new SettingsListController())
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler());

        router.pushController(routerTransaction);
    }

    @Override
    public void showCreditsBalance(long credits) {
        // Zero hides the footer; any other value, negative ones included, shows it.
        footerCreditsLayout.setVisibility(0 == credits ? View.GONE : View.VISIBLE);
        footerCreditsTitle.setText(R.string.navigation_drawer_header_balance_title);

        // One selects the singular string and any other value the plural one, each filled with the
        // number as text; for example, 3 gives the plural string filled with "3". getView() must
        // be non-null here, so this only works while the view exists.
        footerCreditsDescription.setText(1 == credits ? getView().getContext().getString(R.string.navigation_drawer_header_balance_one, String.valueOf(credits))
                : getView().getContext().getString(R.string.navigation_drawer_header_balance_other, String.valueOf(credits)));
    }

    @Override
    public void onContextAvailable(Context applicationContext) {
        // Runs injection; onViewInflated calls this before it reads any injected field.
        InjectorLookup.inject(this);
    }

    // Called when the view is destroyed
    @Override
    protected void onDestroyView(View view) {
        super.onDestroyView(view);
        // Undoes the addChangeListener in onViewInflated, so router changes after this point no
        // longer reach this view's drawer and adapter; each inflate adds the listener once and
        // each destroy removes it.
        router.removeChangeListener(drawerChangeListener);
    }

    @Override
    public void showError(ErrorKind errorKind, Throwable throwable, DismissCallback callback) { }

    public void onItemSelected(NavigationDrawerItem item) {
        getNavigationDrawerPresenter().onItemSelected(item);
    }

    @Override
    public void setItems(ArrayList<Object> items) {
        adapter.setItems(items);
    }

    @Override
    protected View inflateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.controller_navigation_drawer, container, false);
    }

    @Override
    protected void onViewInflated(View view) {
        super.onViewInflated(view);
        // Injection must come first: the next line reads routerProvider, and the toggle needs
        // drawerLayout and toolbar.
        onContextAvailable(view.getContext());
        router = routerProvider.getMainRouter();
        // The toggle ties the toolbar's drawer indicator to drawerLayout; its open and close
        // callbacks fire only while it is registered as a drawer listener, which unlockDrawer
        // does.
        drawerToggle = new android.support.v7.app.ActionBarDrawerToggle(getActivity(),
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open_content_description,
                R.string.navigation_drawer_close_content_description) {

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // Reloads presenter data each time the drawer opens, so the rows reflect the
                // moment of opening; closing unsubscribes, so no presenter work runs while the
                // drawer is hidden.
                getNavigationDrawerPresenter().refresh();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                getNavigationDrawerPresenter().unsubscribe();
            }
        };
        drawerLayout.setScrimColor(android.support.v4.content.ContextCompat.getColor(getApplicationContext(), R.color.navigationDrawerTransparencyColor));

        // Fixed size tells the RecyclerView that changes to its content do not change its own
        // size, so it can skip re-measuring.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter is created before the change listener is added, because onChangeCompleted
        // calls adapter.updateSelection.
        adapter = new NavigationDrawerAdapter(this);
        recyclerView.setAdapter(adapter);
        FooterDividerDecoration itemDecoration = new FooterDividerDecoration(view.getContext(), R.drawable.recyclerview_divider_line);
        recyclerView.addItemDecoration(itemDecoration);

        // Registered only after adapter and drawerToggle exist, because both callbacks use them.
        router.addChangeListener(drawerChangeListener);
        footerCreditsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the presenter field directly; it is the same object that
                // getNavigationDrawerPresenter returns.
                presenter.onCreditsSelected();
            }
        });
    }

    @Override
    public WeakViewHolder getPresenter() {
        return getNavigationDrawerPresenter();
    }

    // Back press closes the drawer when it is open
    @Override
    public boolean handleBack() {
        // Returning true stops further back handling; false leaves the press to whatever handles
        // back next.
        if (drawerLayout.isDrawerOpen(Gravity.START)) {
            closeDrawer();
            return true;
        }

        return false;
    }

    /**
     * A single listener instance is used, so the add in onViewInflated and the remove in
     * onDestroyView refer to the same object.
     */
    private com.bluelinelabs.conductor.ControllerChangeHandler.ControllerChangeListener drawerChangeListener = new com.bluelinelabs.conductor.ControllerChangeHandler.ControllerChangeListener() {
        @Override
        public void onChangeStarted(com.bluelinelabs.conductor.Controller to, com.bluelinelabs.conductor.Controller from, boolean isPush,
                ViewGroup container, com.bluelinelabs.conductor.ControllerChangeHandler changeHandler) {
            // The destination decides the lock state; screens not listed here, such as
            // CreditsOverviewController, and a null destination leave showDrawer false and lock
            // the drawer.
            boolean showDrawer = false;

            if (to instanceof HomeController) {
                showDrawer = true;
            } else if (to instanceof ProductsPagerController) {
                // These two screens decide for themselves; for example, openBuyTickets builds
                // ProductsPagerController(true) and this line asks that instance.
                showDrawer = ((ProductsPagerController) to).shouldShowNavigationDrawer();
            } else if (to instanceof TicketListController) {
                showDrawer = true;
            } else if (to instanceof SuggestionsController) {
                showDrawer = ((SuggestionsController) to).shouldShowNavigationDrawer();
            } else if (to instanceof SettingsListController) {
                showDrawer = true;
            } else if (to instanceof ReceiptsController) {
                showDrawer = true;
            }

            if (showDrawer) {
                // unlockDrawer restores the toggle and indicator, and the unlocked mode also
                // allows swiping the drawer open; the else branch hides the indicator and keeps
                // the drawer closed against swipes.
                unlockDrawer();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            } else {
                lockDrawer();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        }

        @Override
        public void onChangeCompleted(com.bluelinelabs.conductor.Controller to, com.bluelinelabs.conductor.Controller from, boolean isPush,
                ViewGroup container, com.bluelinelabs.conductor.ControllerChangeHandler changeHandler) {
            // Runs when the change ends and maps the destination to the row to highlight;
            // CreditsOverviewController has no mapping, so the previous highlight stays.
            NavigationItem navigationItem = null;

            if (to instanceof HomeController) {
                navigationItem = NavigationItem.HOME;
            } else if (to instanceof ProductsPagerController) {
                navigationItem = NavigationItem.BUY_TICKETS;
            } else if (to instanceof TicketListController) {
                navigationItem = NavigationItem.TICKET_LIST;
            } else if (to instanceof ReceiptsController) {
                navigationItem = NavigationItem.RECEIPTS;
            } else if (to instanceof SuggestionsController) {
                navigationItem = NavigationItem.TRAVEL_TOOLS;
            } else if (to instanceof SettingsListController) {
                navigationItem = NavigationItem.SETTINGS;
            }

            if (null != navigationItem)
                adapter.updateSelection(navigationItem);
        }
    };

    @Override
    public void closeDrawer() {
        // Closes every open drawer in the layout, not only the start one.
        drawerLayout.closeDrawers();
    }

    public NavigationDrawerPresenter getNavigationDrawerPresenter() {
        return presenter;
    }

    public void lockDrawer() {
         // Removing the toggle as a listener stops its open and close callbacks, so refresh and
         // unsubscribe do not fire while the drawer is locked.
         drawerLayout.removeDrawerListener(drawerToggle);
         drawerToggle.setDrawerIndicatorEnabled(false);
         drawerToggle.syncState();
    }

    public void unlockDrawer() {
        // Removing before adding keeps the toggle registered only once, even when unlock runs on
        // several screen changes in a row.
        drawerLayout.removeDrawerListener(drawerToggle);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.setDrawerIndicatorEnabled(true);
        drawerToggle.syncState();
    }

    /**
     * Dagger AndroidInjector type for this controller, with the matching abstract Builder.
     */
    public interface Subcomponent extends dagger.android.AndroidInjector<NavigationDrawerController> {

        abstract class Builder extends dagger.android.AndroidInjector.Builder<NavigationDrawerController> { }
    }
}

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

import com.bluelinelabs.conductor.h;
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

    NavigationDrawerPresenter presenter;

    DrawerLayout drawerLayout;

    Toolbar toolbar;

    Preferences featureFlags;

    Routers routerProvider;

    @BindView(R.id.navigation_drawer)
    RecyclerView recyclerView;

    @BindView(R.id.footer_credits_layout)
    RelativeLayout footerCreditsLayout;

    @BindView(R.id.footer_credits_title)
    TextView footerCreditsTitle;

    @BindView(R.id.footer_credits_description)
    TextView footerCreditsDescription;

    private android.support.v7.app.b_2 drawerToggle;
    private NavigationDrawerAdapter adapter;
    private com.bluelinelabs.conductor.g_2 router;

    public NavigationDrawerController() { }

    public NavigationDrawerController(Bundle args) {
        super(args);
    }

    @Override
    public void openHome() {
        final h routerTransactionPushToRoot = h.a(new HomeController())
                .a(new com.bluelinelabs.conductor.a.b_2())
                .b(new com.bluelinelabs.conductor.a.b_2());

        router.b(routerTransactionPushToRoot);
    }

    @Override
    public void openBuyTickets() {
        router.m();
        h buyTicketsTransaction = h.a(new ProductsPagerController(true))
                .a(new com.bluelinelabs.conductor.a.b_2())
                .b(new com.bluelinelabs.conductor.a.b_2());

        router.a(buyTicketsTransaction);
    }

    @Override
    public void openTicketList() {
        router.m();
        final h ticketListTransaction = h.a(new TicketListController())
                .a(new com.bluelinelabs.conductor.a.b_2())
                .b(new com.bluelinelabs.conductor.a.b_2());

        router.a(ticketListTransaction);
    }

    @Override
    public void openReceipts() {
        router.m();
        h receiptsTransaction = h.a(new ReceiptsController())
                .a(new com.bluelinelabs.conductor.a.b_2())
                .b(new com.bluelinelabs.conductor.a.b_2());

        router.a(receiptsTransaction);
    }

    @Override
    public void openTravelTools() {
        router.m();
        h travelToolsTransaction = h.a(new SuggestionsController(true))
                .a(new com.bluelinelabs.conductor.a.b_2())
                .b(new com.bluelinelabs.conductor.a.b_2());

        router.a(travelToolsTransaction);
    }

    @Override
    public void openCredits() {
        if (featureFlags.isSignedIn().a()) {
            router.m();
            final h routerTransaction = h
                    .a(new CreditsOverviewController())
                    .a(new com.bluelinelabs.conductor.a.b_2())
                    .b(new com.bluelinelabs.conductor.a.b_2());

            router.a(routerTransaction);
        }
    }

    @Override
    public void openSettings() {
        router.m();
        final h routerTransaction = h
                .a(new SettingsListController())
                .a(new com.bluelinelabs.conductor.a.b_2())
                .b(new com.bluelinelabs.conductor.a.b_2());

        router.a(routerTransaction);
    }

    @Override
    public void showCreditsBalance(long credits) {
        footerCreditsLayout.setVisibility(0 == credits ? View.GONE : View.VISIBLE);
        footerCreditsTitle.setText(R.string.navigation_drawer_header_balance_title);

        footerCreditsDescription.setText(1 == credits ? f().getContext().getString(R.string.navigation_drawer_header_balance_one, String.valueOf(credits))
                : f().getContext().getString(R.string.navigation_drawer_header_balance_other, String.valueOf(credits)));
    }

    @Override
    public void onContextAvailable(Context applicationContext) {
        InjectorLookup.inject(this);
    }

    // Called when the view is destroyed
    @Override
    protected void a(View view) {
        super.a(view);
        router.b(drawerChangeListener);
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
        onContextAvailable(view.getContext());
        router = routerProvider.getMainRouter();
        drawerToggle = new android.support.v7.app.b_2(g(),
                drawerLayout,
                toolbar,
                R.string.navigation_drawer_open_content_description,
                R.string.navigation_drawer_close_content_description) {

            @Override
            public void a(View drawerView) {
                super.a(drawerView);
                getNavigationDrawerPresenter().refresh();
            }

            @Override
            public void b(View drawerView) {
                super.b(drawerView);
                getNavigationDrawerPresenter().unsubscribe();
            }
        };
        drawerLayout.setScrimColor(android.support.v4.b.a_2.c(i(), R.color.navigationDrawerTransparencyColor));

        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new NavigationDrawerAdapter(this);
        recyclerView.setAdapter(adapter);
        FooterDividerDecoration itemDecoration = new FooterDividerDecoration(view.getContext(), R.drawable.recyclerview_divider_line);
        recyclerView.a(itemDecoration);

        router.a(drawerChangeListener);
        footerCreditsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
    public boolean n() {
        if (drawerLayout.g(Gravity.START)) {
            closeDrawer();
            return true;
        }

        return false;
    }

    private com.bluelinelabs.conductor.d_2.b_2 drawerChangeListener = new com.bluelinelabs.conductor.d_2.b_2() {
        @Override
        public void a(com.bluelinelabs.conductor.c_2 to, com.bluelinelabs.conductor.c_2 from, boolean isPush,
                ViewGroup container, com.bluelinelabs.conductor.d_2 changeHandler) {
            boolean showDrawer = false;

            if (to instanceof HomeController) {
                showDrawer = true;
            } else if (to instanceof ProductsPagerController) {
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
                unlockDrawer();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            } else {
                lockDrawer();
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
        }

        @Override
        public void b(com.bluelinelabs.conductor.c_2 to, com.bluelinelabs.conductor.c_2 from, boolean isPush,
                ViewGroup container, com.bluelinelabs.conductor.d_2 changeHandler) {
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
        drawerLayout.b();
    }

    public NavigationDrawerPresenter getNavigationDrawerPresenter() {
        return presenter;
    }

    public void lockDrawer() {
         drawerLayout.b(drawerToggle);
         drawerToggle.a(false);
         drawerToggle.a();
    }

    public void unlockDrawer() {
        drawerLayout.b(drawerToggle);
        drawerLayout.a(drawerToggle);
        drawerToggle.a(true);
        drawerToggle.a();
    }

    public interface Subcomponent extends a.a.a_2<NavigationDrawerController> {

        abstract class Builder extends a.a.a_2.a_3<NavigationDrawerController> { }
    }
}

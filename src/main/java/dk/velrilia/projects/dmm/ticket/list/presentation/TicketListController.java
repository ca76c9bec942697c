/*
 * Screen controller for the ticket list. Its dependencies are injected in onContextAvailable and
 * must be present before onViewInflated, which wires the recycler view, adapter, dividers and
 * pull-to-refresh. TicketListPresenter then drives the screen through TicketListView: showTickets
 * replaces the adapter's data, onResult toggles the progress bar, setRefreshing ends the swipe
 * spinner, and openTicket pushes the details screen. onDestroyView stops the adapter's countdowns
 * before the view is torn down.
 */
package dk.velrilia.projects.dmm.ticket.list.presentation;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bluelinelabs.conductor.RouterTransaction;
import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dk.velrilia.projects.dmm.R;
import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.presentation.BaseToolbarController;
import dk.velrilia.projects.dmm.common.presentation.TimerListener;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.di.InjectorLookup;
import dk.velrilia.projects.dmm.settings.presentation.DividerItemDecoration;
import dk.velrilia.projects.dmm.ticket.details.pager.TicketDetailsPagerController;
import dk.velrilia.projects.dmm.ticket.list.presentation.data.TicketListData;

import java.util.ArrayList;
import java.util.List;

public class TicketListController extends BaseToolbarController implements TicketListView {

    /**
     * Filled, like serverClock and presenter, by TicketListControllerMembersInjector during
     * onContextAvailable, and passed to the adapter when the view is inflated.
     */
    Clock clock;

    LocaleProvider serverClock;

    TicketListPresenter presenter;

    /**
     * Set by the view binder on inflation and cleared to null on unbind.
     */
    @BindView(R.id.ticket_list) RecyclerView recyclerView;

    @BindView(android.R.id.empty) TextView emptyTextView;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar;

    @BindView(R.id.swipe_to_refresh) SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Recreated each time the view is inflated and starts empty.
     */
    private TicketListAdapter adapter;

    @Override protected int getTitleResId() {
        return R.string.ticket_list_title;
    }

    @Override protected View inflateView(LayoutInflater inflater,
                                         ViewGroup container) {
        return inflater.inflate(R.layout.controller_ticket_list, container, false);
    }

    @Override protected void onViewInflated(View view) {
        super.onViewInflated(view);

        // A pull starts presenter.refresh(), whose termination calls setRefreshing(false) to hide
        // the spinner.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTicketListPresenter().refresh();
            }
        });

        // Tells RecyclerView that content changes do not change its own size.
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new TicketListAdapter(this, new ArrayList<TicketListData>(), clock,
                serverClock);
        recyclerView.setAdapter(adapter);

        // Draws the divider between rows and also above the first and below the last.
        DividerItemDecoration bottomDividerDecoration =
                new DividerItemDecoration.Builder().withDrawable(view.getContext(),
                                                                R.drawable.recyclerview_divider_line)
                        .withPlacement(DividerItemDecoration.DividerPlacement.BETWEEN_CHILDREN_AND_AT_ENDS)
                        .build();
        recyclerView.addItemDecoration(bottomDividerDecoration);
    }

    @Override protected void onDestroyView(View view) {
        // Cancelled before super so the timers stop writing into views that are being destroyed.
        adapter.cancelCountdowns();
        super.onDestroyView(view);
    }

    @Override public void onContextAvailable(Context context) {
        InjectorLookup.inject(this);
    }

    @Override public WeakViewHolder getPresenter() {
        return getTicketListPresenter();
    }

    public TicketListPresenter getTicketListPresenter() {
        return presenter;
    }

    /**
     * Opens the details pager for one ticket id with a fade both when pushing and when popping.
     */
    private void showTicketDetails(long ticketId) {
        getRouter().pushController(RouterTransaction.with(new TicketDetailsPagerController(ticketId))
                .pushChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler())
                .popChangeHandler(new com.bluelinelabs.conductor.changehandler.FadeChangeHandler()));
    }

    @Override public void openTicket(Ticket ticket) {
        showTicketDetails(ticket.id());
    }

    /**
     * An empty list shows the empty text and keeps the adapter's previous listener; the error path
     * sends an empty list with a null listener, so the listener is not replaced with null.
     * setParentList then cancels old timers and expands all groups.
     */
    @Override public void showTickets(List<TicketListData> tickets, TimerListener listener) {
        setEmptyVisibility(tickets.isEmpty() ? View.VISIBLE : View.GONE);

        if (!tickets.isEmpty()) {
            adapter.setCountdownListener(listener);
        }
        adapter.setParentList(tickets, true);
    }

    /**
     * The presenter passes true when loading starts and false when data arrives, which shows and
     * hides the progress bar.
     */
    @Override public void onResult(boolean result) {
        progressBar.setVisibility(result ? View.VISIBLE : View.GONE);
    }

    @Override public void setRefreshing(boolean refreshing) {
        // Only the end of a refresh is forwarded to the widget
        if (!refreshing) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    private void setEmptyVisibility(int visibility) {
        emptyTextView.setVisibility(visibility);
    }

    //region ~ Components
    public interface TicketListComponent extends dagger.android.AndroidInjector<TicketListController> {
        /**
         * Adds nothing to dagger.android's builder, which supplies the controller instance to the
         * injector.
         */
        abstract class TicketListComponentBuilder
                extends dagger.android.AndroidInjector.Builder<TicketListController> {
        }
    }
    //endregion

}

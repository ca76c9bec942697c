/*
 * Loads the ticket details screen in two steps. When a view attaches, the selected ticket is
 * fetched by id. When it arrives, the filter loader is told whether that ticket is ISSUED and
 * active now, and it fetches the list; the list is handed to the view and scrolled to the selected
 * ticket. Tickets the view emits on selection start a load through ticketByIdLoader. Each callback
 * checks hasView, so results arriving with no view attached do not touch any view.
 */
package dk.velrilia.projects.dmm.ticket.details.pager;

import android.view.View;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.ticket.details.loader.TicketByIdLoader;
import dk.velrilia.projects.dmm.ticket.details.loader.TicketLoader;
import dk.velrilia.projects.dmm.ticket.list.loaders.TicketFilterLoader;
import dk.velrilia.projects.dmm.ticket.list.presentation.data.TicketListData;

import java.util.ArrayList;

import rx.Subscription;

public class TicketDetailsPresenter extends WeakViewHolder<TicketDetailsView> {

    private final TicketFilterLoader ticketListLoader;
    private final TicketLoader ticketLoader;

    private final TicketByIdLoader ticketByIdLoader;
    private final Clock clock;

    private Subscription subscription;
    private final Tracker analytics;

    /**
     * Set when the first load succeeds and read by TicketListSubscriber. The list load starts only
     * after this field is assigned.
     */
    private Ticket selectedTicket;

    public TicketDetailsPresenter(
            Tracker analytics,
            TicketFilterLoader ticketListLoader,
            TicketLoader ticketLoader,
            TicketByIdLoader ticketByIdLoader,
            Clock clock
    ) {
        this.analytics = analytics;
        this.ticketListLoader = ticketListLoader;
        this.ticketLoader = ticketLoader;
        this.ticketByIdLoader = ticketByIdLoader;
        this.clock = clock;
    }

    private void showSelectedTicket(Ticket selectedTicket, ArrayList<Ticket> tickets) {
        if (tickets != null && tickets.size() > 0) {
            // indexOf relies on Ticket's equals. With no match it returns -1, which is logged as a
            // warning and still passed on to the view.
            int selectedPosition = tickets.indexOf(selectedTicket);

            if(selectedPosition == -1) {
                timber.log.Timber.w(new IllegalStateException("Cannot show a selectedTicket, which does not exist in fetched ticket list"), "Cannot show a selectedTicket, which does not exist in fetched ticket list");
            }

            if (hasView()) {

                getView().setTicketsAndSelect(selectedPosition, tickets);
            }
        }
    }

    @Override
    public void setView(TicketDetailsView view) {
        super.setView(view);
        // The id is set before execute because the loader reads it when it builds its stream. The
        // relay subscription is stored so that clearView can end it.
        ticketLoader.setTicketId(view.getSelectedTicketId());
        ticketLoader.execute(new SelectedTicketSubscriber());

        subscription = view.ticketsObservable().subscribe(new TicketDetailsSubscriber());
    }

    @Override
    public void clearView(boolean retainView) {
        // Clears both loaders before unsubscribing from the view's relay, and only then lets the
        // base class release the view.
        ticketLoader.clear();
        ticketListLoader.clear();
        subscription.unsubscribe();
        super.clearView(retainView);
    }

    class SelectedTicketSubscriber extends CommandSubscriber {

        public void handleTicketLoaded(Ticket ticket) {

            if (hasView()) {
                selectedTicket = ticket;
                // Active means isActive at the clock's current time and state ISSUED. For example,
                // an ISSUED ticket that is no longer active gives false.
                boolean isActive = ticket.isActive(clock.getNow()) && ticket.state() == Ticket.State.ISSUED;

                ticketListLoader.setActive(isActive);

                // Each successful first load starts a list load with a new subscriber.
                ticketListLoader.execute(new TicketListSubscriber());
            }
        }

        @Override
        public void onNext(Object o) {
            handleTicketLoaded((Ticket) o);
        }

        @Override
        public void onError(Throwable e) {
            timber.log.Timber.w(e, "onError called.");
            // When a view is still attached, an error swaps the progress bar and content for the
            // empty view.
            if (hasView()) {
                getView().setEmptyViewVisibility(View.VISIBLE);
                getView().setProgressVisibility(View.GONE);
                getView().setRootVisibility(View.GONE);
            }
        }
    }

    public class TicketListSubscriber extends CommandSubscriber {

        public void handleTicketList(TicketListData response) {
            timber.log.Timber.d("onNext called where isViewAttached()=%s", hasView());
            timber.log.Timber.d("onNext called with response=%s", response);
            if (hasView()) {
                // The view receives the list twice. setTickets updates the content and menu, then
                // showSelectedTicket passes it again together with the selected position.
                getView().setTickets(response.getTickets());
                showSelectedTicket(selectedTicket, response.getTickets());

                // Same rule as in handleTicketLoaded, checked again against the current time. Tabs
                // and the tracked event therefore reflect the state when the list arrives.
                if (selectedTicket.isActive(clock.getNow()) && selectedTicket.state() == Ticket.State.ISSUED) {
                    getView().setTabsVisibility(View.VISIBLE);
                    analytics.track("nav_ticket_details_active");
                } else {
                    getView().setTabsVisibility(View.GONE);
                    analytics.track("nav_ticket_details_expired");
                }
            }
        }

        @Override
        public void onNext(Object o) {
            handleTicketList((TicketListData) o);
        }

        @Override
        public void onError(Throwable e) {
            timber.log.Timber.w(e, "onError called.");
            if (hasView()) {
                getView().setEmptyViewVisibility(View.VISIBLE);
                getView().setProgressVisibility(View.GONE);
                getView().setRootVisibility(View.GONE);
            }
        }
    }

    class TicketDetailsSubscriber extends CommandSubscriber {

        public void handleTicketDetails(Ticket ticket) {
            // Runs for each ticket the view emits. The id is set before execute because the loader
            // reads it when it builds its stream.
            ticketByIdLoader.setTicketId(ticket.id());
            ticketByIdLoader.execute(new CommandSubscriber());
        }

        @Override
        public void onNext(Object o) {
            handleTicketDetails((Ticket) o);
        }

        @Override
        public void onError(Throwable e) {
            // Errors from the view's relay are only logged.
            timber.log.Timber.w(e, "onError called.");
        }
    }
}

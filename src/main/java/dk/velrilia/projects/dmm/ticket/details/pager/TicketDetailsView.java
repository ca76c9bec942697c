/*
 * Contract between TicketDetailsPresenter and its screen. The presenter reads the selected id and
 * the stream of selected tickets, pushes ticket lists, and sets the visibility of the empty,
 * progress, content and tab views using View visibility constants.
 */
package dk.velrilia.projects.dmm.ticket.details.pager;

import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dk.velrilia.projects.dmm.common.presentation.ErrorView;

import java.util.ArrayList;

import rx.Observable;

public interface TicketDetailsView extends ErrorView {

    long getSelectedTicketId();

    void setTickets(ArrayList<Ticket> tickets);

    void setEmptyViewVisibility(int visibility);

    void setProgressVisibility(int visibility);

    void setRootVisibility(int visibility);

    void setTabsVisibility(int visibility);

    void setTicketsAndSelect(int selectedPosition, ArrayList<Ticket> tickets);

    Observable<Ticket> ticketsObservable();
}

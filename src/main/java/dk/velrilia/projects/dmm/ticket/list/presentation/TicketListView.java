/*
 * Contract the presenter uses to drive the ticket list screen; on top of the inherited error
 * display and loading flag, it adds showing groups with a timer listener, opening a ticket, and
 * ending a refresh.
 */
package dk.velrilia.projects.dmm.ticket.list.presentation;

import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorView;
import dk.velrilia.projects.dmm.common.presentation.TimerListener;
import dk.velrilia.projects.dmm.ticket.list.presentation.data.TicketListData;

import java.util.List;

public interface TicketListView extends BooleanCallback, ErrorView {

    void openTicket(Ticket ticket);

    void showTickets(List<TicketListData> listData, TimerListener listener);

    void setRefreshing(boolean refreshing);

}

/*
 * Receives a request to go back and the ticket once the presenter has bound it to the screen.
 */
package dk.velrilia.projects.dmm.ticket.details.presentation;

import com.velrilia.ticketing.data.entity.ticket.Ticket;

public interface TicketDetailsCallback {

    void onBack();

    void onTicketReady(Ticket ticket);

}

package com.velrilia.ticketing;

import com.velrilia.ticketing.data.entity.ticket.Ticket;

import java.util.List;

import rx.b_2;
import rx.f_2;

/**
 * Repository for tickets
 */
public interface TicketRepository {

    /**
     * Sync- and update the TicketRepository
     * @return completable
     */
    b_2 syncTickets();

    /**
     * View the ticket with the id given
     * @param ticketId the id of the ticket
     * @return observable with the {@link Ticket} information
     */
    f_2<Ticket> viewTicket(long ticketId);

    /**
     * Query the database for tickets
     * @return a list of tickets
     */
    f_2<List<Ticket>> getTickets();

    /**
     * Query the database for a ticket
     * @param ticketId the ticket id
     * @return the ticket
     */
    f_2<Ticket> getTicket(long ticketId);

    /**
     * Will delete all tickets in the cache.
     * @return Will emit a result once the deletion operation has completed
     */
    b_2 clearCache();
}

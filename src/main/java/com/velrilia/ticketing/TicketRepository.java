package com.velrilia.ticketing;

import com.velrilia.ticketing.data.entity.ticket.Ticket;

import java.util.List;

import rx.Completable;
import rx.Observable;

/**
 * Repository for tickets
 */
public interface TicketRepository {

    /**
     * Sync- and update the TicketRepository
     * @return completable
     */
    Completable syncTickets();

    /**
     * View the ticket with the id given
     * @param ticketId the id of the ticket
     * @return observable with the {@link Ticket} information
     */
    Observable<Ticket> viewTicket(long ticketId);

    /**
     * Query the database for tickets
     * @return a list of tickets
     */
    Observable<List<Ticket>> getTickets();

    /**
     * Query the database for a ticket
     * @param ticketId the ticket id
     * @return the ticket
     */
    Observable<Ticket> getTicket(long ticketId);

    /**
     * Will delete all tickets in the cache.
     * @return Will emit a result once the deletion operation has completed
     */
    Completable clearCache();
}

package com.velrilia.ticketing;

import com.velrilia.ticketing.data.api.TicketApiService;
import com.velrilia.ticketing.data.entity.ticket.Ticket;
import com.velrilia.ticketing.data.entity.ticket.TicketList;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import rx.b_2;
import rx.c.g_2;
import rx.f_2;
import rx.schedulers.Schedulers;

/**
 * Repository for the TicketingService
 */
public class TicketRepositoryImpl implements TicketRepository {
    private final TicketApiService ticketApi;
    private final Clock timeProvider;
    private final EntityCache<Ticket> ticketCache;

    TicketRepositoryImpl(TicketApiService ticketApi, Clock timeProvider, EntityCache<Ticket> ticketCache) {
        this.ticketApi = ticketApi;
        this.timeProvider = timeProvider;
        this.ticketCache = ticketCache;
    }

    @Override
    public b_2 syncTickets() {
        return f_2
                .a(new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        return ticketCache.count();
                    }
                })
                .b(Schedulers.io())
                .f(new rx.c.f_2<Long, f_2<TicketList>>() {
                    @Override
                    public f_2<TicketList> call(Long lastSequenceNumber) {
                        return ticketApi.getTickets(lastSequenceNumber)
                                .a(Schedulers.io())
                                .i(new rx.c.f_2<TicketList, TicketList>() {
                                    @Override
                                    public TicketList call(TicketList ticketList) {
                                        List<Ticket> tickets = ticketList.tickets();
                                        ticketCache.putAll(tickets);
                                        ticketCache.setSequenceOffset(ticketList.sequenceNumberOffset());
                                        return ticketList;
                                    }
                                });
                    }
                })
                .c();
    }

    @Override
    public f_2<Ticket> viewTicket(long ticketId) {
        return ticketApi
                .ticketViewed(ticketId)
                .b(Schedulers.io());
    }
    @Override
    public f_2<List<Ticket>> getTickets() {
        return f_2
                .a(timeProvider.observeNow(), ticketCache.getAll(), new g_2<Date, List<Ticket>, List<Ticket>>() {
                    @Override
                    public List<Ticket> a(Date date, List<Ticket> tickets) {
                        return tickets;
                    }
                });
    }

    @Override
    public f_2<Ticket> getTicket(long ticketId) {
        return f_2
                .a(timeProvider.observeNow(), ticketCache.getById(ticketId), new g_2<Date, Ticket, Ticket>() {
                    @Override
                    public Ticket a(Date date, Ticket ticket) {
                        return ticket;
                    }
                });
    }

    @Override
    public b_2 clearCache() {
        return ticketCache.clear();
    }
}

/*
 * Serves tickets from a local entity cache and refreshes that cache from the ticket API.
 * syncTickets reads the cache count on the io scheduler, passes it to the API, then stores the
 * returned tickets and sequence offset in the cache. getTickets and getTicket read the cache but
 * hold their first emission until the shared Clock has produced a time. viewTicket goes straight
 * to the API, and clearCache empties the cache.
 */
package com.velrilia.ticketing;

import com.velrilia.ticketing.data.api.TicketApiService;
import com.velrilia.ticketing.data.entity.ticket.Ticket;
import com.velrilia.ticketing.data.entity.ticket.TicketList;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Completable;
import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Repository for the TicketingService
 */
public class TicketRepositoryImpl implements TicketRepository {
    private final TicketApiService ticketApi;
    private final Clock timeProvider;
    private final EntityCache<Ticket> ticketCache;

    /**
     * Package-private, so instances come from TicketingComponent.Builder, which passes a TicketDao
     * as the cache and the component's shared Clock.
     */
    TicketRepositoryImpl(TicketApiService ticketApi, Clock timeProvider, EntityCache<Ticket> ticketCache) {
        this.ticketApi = ticketApi;
        this.timeProvider = timeProvider;
        this.ticketCache = ticketCache;
    }

    @Override
    public Completable syncTickets() {
        return Observable
                .fromCallable(new Callable<Long>() {
                    @Override
                    public Long call() throws Exception {
                        return ticketCache.count();
                    }
                })
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<Long, Observable<TicketList>>() {
                    @Override
                    public Observable<TicketList> call(Long lastSequenceNumber) {
                        // The cache count is sent as the sequence argument of the request, and the
                        // response is handled on the io scheduler so the cache writes stay off the
                        // caller's thread.
                        return ticketApi.getTickets(lastSequenceNumber)
                                .observeOn(Schedulers.io())
                                .map(new Func1<TicketList, TicketList>() {
                                    @Override
                                    public TicketList call(TicketList ticketList) {
                                        List<Ticket> tickets = ticketList.tickets();
                                        // Tickets are written before the offset is stored, and the
                                        // list is passed on unchanged; toCompletable then reports
                                        // only completion or the first error, including a failed
                                        // cache write.
                                        ticketCache.putAll(tickets);
                                        ticketCache.setSequenceOffset(ticketList.sequenceNumberOffset());
                                        return ticketList;
                                    }
                                });
                    }
                })
                .toCompletable();
    }

    @Override
    public Observable<Ticket> viewTicket(long ticketId) {
        return ticketApi
                .ticketViewed(ticketId)
                .subscribeOn(Schedulers.io());
    }
    @Override
    public Observable<List<Ticket>> getTickets() {
        return Observable
                .combineLatest(timeProvider.observeNow(), ticketCache.getAll(), new Func2<Date, List<Ticket>, List<Ticket>>() {
                    @Override
                    public List<Ticket> call(Date date, List<Ticket> tickets) {
                        return tickets;
                    }
                });
    }

    @Override
    public Observable<Ticket> getTicket(long ticketId) {
        return Observable
                .combineLatest(timeProvider.observeNow(), ticketCache.getById(ticketId), new Func2<Date, Ticket, Ticket>() {
                    @Override
                    public Ticket call(Date date, Ticket ticket) {
                        return ticket;
                    }
                });
    }

    @Override
    public Completable clearCache() {
        return ticketCache.clear();
    }
}

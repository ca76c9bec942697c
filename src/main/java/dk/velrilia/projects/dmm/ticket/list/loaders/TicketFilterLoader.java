/*
 * Turns each ticket list from TicketListLoader into one TicketListData that holds either the
 * active or the inactive group, newest first. A ticket counts as active only when isActive is true
 * at the clock's current time and its state is ISSUED. The active flag chooses the group, and
 * setActive sets it before the stream processes a list.
 */
package dk.velrilia.projects.dmm.ticket.list.loaders;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dk.velrilia.projects.dmm.ticket.list.presentation.data.TicketListData;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class TicketFilterLoader extends Command<TicketListData> {

    /**
     * Read inside the filter and the map each time a list is processed, not when observable is
     * built.
     */
    private boolean active;
    private final TicketListLoader ticketsSource;
    private final Clock clock;

    /**
     * @param source       the source of all the tickets.
     * @param schedulerProvider   the scheduler provider used for scheduling the current command.
     */
    TicketFilterLoader(TicketListLoader source, SchedulerProvider schedulerProvider, Clock clock) {
        super(schedulerProvider);

        this.ticketsSource = source;
        this.clock = clock;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    @Override
    protected Observable<TicketListData> observable() {
        return ticketsSource.observable()
                .flatMap(new Func1<List<Ticket>, Observable<List<Ticket>>>() {
                    @Override
                    public Observable<List<Ticket>> call(List<Ticket> tickets) {
                        return Observable.from(tickets)
                                // keep only the tickets of the requested group
                                .filter(new Func1<Ticket, Boolean>() {
                                    @Override
                                    public Boolean call(Ticket ticket) {
                                        // Example: an ISSUED ticket past its active window, or an
                                        // active ticket in another state, goes into the inactive
                                        // group.
                                        boolean groupState = ticket.isActive(clock.getNow()) && ticket.state() == Ticket.State.ISSUED;
                                        return active == groupState;
                                    }
                                })
                                .toSortedList(new Func2<Ticket, Ticket, Integer>() {
                                    @Override
                                    public Integer call(Ticket ticket1, Ticket ticket2) {
                                        // Reversing the comparison puts the latest createdAt
                                        // first.
                                        return ticket2.createdAt().compareTo(ticket1.createdAt());
                                    }
                                });
                    }
                })
                .map(new Func1<List<Ticket>, TicketListData>() {
                    @Override
                    public TicketListData call(List<Ticket> tickets) {
                        // Copies the sorted list into a new ArrayList. An empty source list gives
                        // a TicketListData with an empty list, not a missing emission.
                        return new TicketListData(active, new ArrayList<>(tickets));
                    }
                });
    }

}

/*
 * Splits each ticket list from TicketListLoader into at most two TicketListData groups, with
 * active first and each group newest first. The list is sorted by isActive, turned back into
 * single tickets, sorted again by createdAt, and then divided into active and inactive lists. Only
 * groups that are not empty are added, so the result holds zero, one or two entries.
 */
package dk.velrilia.projects.dmm.ticket.list.loaders;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dk.velrilia.projects.dmm.ticket.list.presentation.data.TicketListData;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class TicketGroupLoader extends Command<ArrayList<TicketListData>> {

    private final TicketListLoader ticketsSource;
    private final Clock clock;

    /**
     * @param ticketsSource       the source of all the tickets.
     * @param schedulerProvider   the scheduler provider used for scheduling the current command.
     */
    TicketGroupLoader(TicketListLoader ticketsSource, SchedulerProvider schedulerProvider, Clock clock) {
        super(schedulerProvider);
        this.ticketsSource = ticketsSource;
        this.clock = clock;
    }

    @Override
    protected Observable<ArrayList<TicketListData>> observable() {
        return ticketsSource.observable()
                .flatMap(new Func1<List<Ticket>, Observable<List<Ticket>>>() {
                    @Override
                    public Observable<List<Ticket>> call(List<Ticket> tickets) {
                        return Observable.from(tickets)
                                .toSortedList(new Func2<Ticket, Ticket, Integer>() {
                                    @Override
                                    public Integer call(Ticket ticket, Ticket ticket2) {
                                        // This pass orders by isActive alone and ignores state.
                                        // Active tickets sort before inactive ones, and tickets
                                        // with the same activity compare as 0.
                                        final Date now = clock.getNow();
                                        final boolean active1 = ticket.isActive(now);
                                        final boolean active2 = ticket2.isActive(now);
                                        return active1 == active2 ? 0 : (active1 ? -1 : 1);
                                    }
                                })
                                .flatMap(new Func1<List<Ticket>, Observable<Ticket>>() {
                                    @Override
                                    public Observable<Ticket> call(List<Ticket> sortedTickets) {
                                        return Observable.from(sortedTickets);
                                    }
                                })
                                // newest first
                                .toSortedList(new Func2<Ticket, Ticket, Integer>() {
                                    @Override
                                    public Integer call(Ticket ticket1, Ticket ticket2) {
                                        return ticket2.createdAt().compareTo(ticket1.createdAt());
                                    }
                                });
                    }
                })
                .map(new Func1<List<Ticket>, ArrayList<TicketListData>>() {
                    @Override
                    public ArrayList<TicketListData> call(List<Ticket> ticketList) {
                        ArrayList<Ticket> activeList = new ArrayList<>();
                        ArrayList<Ticket> inactiveList = new ArrayList<>();

                        for(Ticket ticket : ticketList) {
                            // The grouping adds the ISSUED check, so an active ticket in another
                            // state goes to the inactive list. Both lists keep the newest-first
                            // order.
                            if(ticket.isActive(clock.getNow()) && ticket.state() == Ticket.State.ISSUED)
                                activeList.add(ticket);
                            else
                                inactiveList.add(ticket);
                        }

                        // Example: ticket A (active, ISSUED) and tickets B and C (expired, B
                        // newer) give [TicketListData(true, [A]), TicketListData(false, [B, C])].
                        // An empty source gives an empty list.
                        ArrayList<TicketListData> groupedTickets = new ArrayList<>(2);

                        // Empty groups are left out, so callers cannot assume index 0 holds the
                        // active group.
                        if(activeList.size() > 0)
                            groupedTickets.add(new TicketListData(true, activeList));
                        if(inactiveList.size() > 0)
                            groupedTickets.add(new TicketListData(false, inactiveList));

                        return groupedTickets;
                    }
                });
    }


}

/*
 * Turns each ticket list emitted by TicketListLoader into a list of only the issued tickets that
 * are active at the clock's current time, ordered by creation time with the oldest first.
 * concatMap handles the lists one at a time in arrival order, so the results come out in the order
 * the lists were loaded.
 */
package dk.velrilia.projects.dmm.navigationdrawer.tickets;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import dk.velrilia.projects.dmm.ticket.list.loaders.TicketListLoader;

import java.util.List;

import rx.functions.Func2;
import rx.Observable;

public class ActiveTicketsLoader extends Command<List<Ticket>> {

    private final TicketListLoader repository;
    private final Clock clock;

    /**
     * Package-private, so ActiveTicketsLoaderFactory in this package is what builds it.
     */
    ActiveTicketsLoader(TicketListLoader repository,
                        SchedulerProvider schedulerProvider,
                        Clock clock) {
        super(schedulerProvider);
        this.repository = repository;
        this.clock = clock;
    }

    // Keeps the issued tickets that are active now, sorted by creation time
    @Override
    protected Observable<List<Ticket>> buildObservable() {
        return repository.load()
                .concatMap(new rx.functions.Func1<List<Ticket>, Observable<List<Ticket>>>() {
                    @Override
                    public Observable<List<Ticket>> call(List<Ticket> tickets) {
                        // Emits exactly one list for each loaded list; an empty input, or one with
                        // no matching ticket, yields an empty list rather than nothing.
                        return Observable.from(tickets)
                                .filter(new rx.functions.Func1<Ticket, Boolean>() {
                                    @Override
                                    public Boolean call(Ticket ticket) {
                                        // clock.getNow() is read once per ticket, so each ticket
                                        // is checked against the time at its own filter call.
                                        return ticket.state() == Ticket.State.ISSUED && ticket.isActive(clock.getNow());
                                    }
                                })
                                .toSortedList(new Func2<Ticket, Ticket, Integer>() {
                                    @Override
                                    public Integer call(Ticket lhs, Ticket rhs) {
                                        return lhs.createdAt().compareTo(rhs.createdAt());
                                    }
                                });
                    }
                });
    }

}

/*
 * Supplies the full ticket list by passing observable on to the repository's getTickets. Its
 * observable is public, and TicketFilterLoader and TicketGroupLoader build their own streams on
 * top of it. The loadingPolicy is kept in a protected field, so subclasses can read it.
 */
package dk.velrilia.projects.dmm.ticket.list.loaders;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.core.command.LoadingPolicy;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.TicketRepository;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import java.util.List;

import rx.Observable;

public class TicketListLoader extends Command<List<Ticket>> {

    private final TicketRepository ticketService;

    protected final LoadingPolicy loadingPolicy;

    public TicketListLoader(
            TicketRepository ticketService,
            SchedulerProvider schedulerProvider,
            LoadingPolicy loadingPolicy) {
        super(schedulerProvider);
        this.ticketService = ticketService;
        this.loadingPolicy = loadingPolicy;
    }

    @Override
    public Observable<List<Ticket>> observable() {
        return ticketService.getTickets();
    }
}

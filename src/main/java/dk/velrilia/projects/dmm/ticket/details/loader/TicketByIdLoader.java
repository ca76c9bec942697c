/*
 * Command that emits the ticket returned by the repository's viewTicket call for a stored id.
 * setTicketId must run before execute, because createObservable reads the field when it builds the
 * stream.
 */
package dk.velrilia.projects.dmm.ticket.details.loader;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.TicketRepository;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import rx.Observable;

public class TicketByIdLoader extends Command<Ticket> {

    private final TicketRepository repository;

    /**
     * Stays 0 until setTicketId is called.
     */
    private long ticketId;

    protected TicketByIdLoader(TicketRepository repository, SchedulerProvider schedulerProvider) {
        super(schedulerProvider);
        this.repository = repository;
    }

    @Override
    protected Observable<Ticket> createObservable() {
        return repository.viewTicket(ticketId);
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }
}

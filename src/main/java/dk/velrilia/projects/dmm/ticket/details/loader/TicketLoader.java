/*
 * Command that emits the ticket returned by the repository's getTicket call for a stored id. The
 * id must be set through setTicketId before execute, because createObservable reads it when it
 * builds the stream. The callbacks object is kept in a protected field for subclasses and package
 * code.
 */
package dk.velrilia.projects.dmm.ticket.details.loader;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.domain.command.CommandCallbacks;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.TicketRepository;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import rx.Observable;

public class TicketLoader extends Command<Ticket> {

    private final TicketRepository repository;
    protected final CommandCallbacks callbacks;

    /**
     * Stays 0 until setTicketId is called.
     */
    private long ticketId;

    public TicketLoader(
            TicketRepository repository,
            SchedulerProvider schedulerProvider,
            CommandCallbacks callbacks) {
        super(schedulerProvider);
        this.repository = repository;
        this.callbacks = callbacks;
    }

    @Override
    public Observable<Ticket> createObservable() {
        return repository.getTicket(ticketId);
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }
}

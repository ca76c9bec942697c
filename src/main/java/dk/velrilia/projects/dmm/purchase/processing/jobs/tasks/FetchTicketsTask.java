/*
 * Finds the ticket belonging to one order: set the order reference first, then run the command. It
 * flattens every ticket list the repository emits and keeps the first ticket whose orderRef
 * matches. A timeout transformer triggers a blocking ticket sync, and an overall timeout bounds
 * the whole wait.
 */
package dk.velrilia.projects.dmm.purchase.processing.jobs.tasks;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.common.timeout.TimeoutTransformer;
import com.velrilia.ticketing.TicketRepository;
import com.velrilia.ticketing.data.entity.ticket.Ticket;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action0;
import rx.functions.Func1;

/**
 * Returns the first ticket matching the specified order reference, syncing the tickets if none
 * arrives in time.
 */
public class FetchTicketsTask extends Command<Ticket> {

  private final int timeoutMillis = 5000;
  private final TicketRepository ticketRepository;

  /**
   * Defaults to 0 until setOrderRef is called. The filter reads it each time it runs, not once
   * when the stream is built.
   */
  private long orderRef;

  public FetchTicketsTask(TicketRepository ticketRepository, SchedulerProvider schedulerProvider) {
    super(schedulerProvider);
    this.ticketRepository = ticketRepository;
  }

  public void setOrderRef(long orderRef) {
    this.orderRef = orderRef;
  }

  @Override
  public rx.Observable<Ticket> createObservable() {
    return ticketRepository.getTickets()
      .flatMap(new Func1<List<Ticket>, rx.Observable<Ticket>>() {
        @Override
        public rx.Observable<Ticket> call(List<Ticket> tickets) {
          return rx.Observable.from(tickets);
        }
      })
      .filter(new Func1<Ticket, Boolean>() {
        @Override
        public Boolean call(Ticket ticket) {
          return (ticket.orderRef() == orderRef);
        }
      })
      .take(1)
      .compose(new TimeoutTransformer<Ticket>(
          new Action0() { // Timeout attempt 1: Sync tickets

            @Override
            public void call() {
              // await blocks the thread running this action until the sync finishes.
              ticketRepository.syncTickets().await();
            }

          },
          null, timeoutMillis, schedulerProvider.getScheduler()
      ))
      .timeout(2 * timeoutMillis, TimeUnit.MILLISECONDS);
  }

}

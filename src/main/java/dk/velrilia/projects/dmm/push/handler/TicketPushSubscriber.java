/*
 * Keeps tickets in sync with the highest ticket sequence seen on the push event stream. The
 * constructor wires and starts the whole pipeline at once. The registry's Long transformer turns
 * messages into sequence numbers, and a running maximum drops stale or repeated ones. Each new
 * maximum triggers one ticket sync and is then passed on to this subscriber, whose terminal
 * callbacks only log.
 */
package dk.velrilia.projects.dmm.push.handler;

import com.velrilia.common.reactive.subscriber.CommandSubscriber;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.TicketRepository;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;
import rx.schedulers.Schedulers;

/**
 * Listens for ticket sequence updates from push messages and syncs the tickets.
 */
public class TicketPushSubscriber extends CommandSubscriber<Long> {

  public TicketPushSubscriber(rx.Observable<PushMessage> events, final SchedulerProvider session, final TicketRepository tickets, HandlerRegistry registry) {

    // Take the input set of events
    subscribe(events, session, registry, tickets);
  }

  /**
   * The registry must hold a transformer under Long.class, because compose receives whatever get
   * returns. For the inputs 3, 7, 5, scan emits its seed 0 and then 3, 7, 7; distinctUntilChanged
   * passes 0, 3 and 7, so three syncs run, including one at startup. retry sits after scan, so an
   * upstream error resubscribes and restarts the maximum at 0, while distinctUntilChanged keeps
   * its last value across the restart.
   */
  private void subscribe(rx.Observable<PushMessage> events, SchedulerProvider session, HandlerRegistry registry, final TicketRepository tickets) {
    events.compose(registry.<Long>get(Long.class))
          .scan(0L, new rx.functions.Func2<Long, Long, Long>() {
            // Keeps the larger of the running maximum and the new value, so an out-of-order lower
            // sequence never moves the result backwards.
            @Override public Long call(Long previouslyMaxTicketSequence, Long ticketSequence) {
              if (ticketSequence > previouslyMaxTicketSequence) {
                return ticketSequence;
              }
              return previouslyMaxTicketSequence;
            }
          })
          .retry()
          .distinctUntilChanged()
          .flatMap(new rx.functions.Func1() {
            // The sync runs on the io scheduler and onErrorComplete drops any error it raises, so
            // a failed sync still emits its sequence and does not end the stream. flatMap
            // subscribes to each inner stream as it arrives, so syncs for successive maxima can
            // overlap.
            public rx.Observable<Long> fetchTickets(Long ticketSequence) {
              return tickets
                  .syncTickets()
                  .subscribeOn(Schedulers.io())
                  .onErrorComplete()
                  .andThen(rx.Observable.just(ticketSequence));
            }

            @Override public Object call(Object o) {
              return fetchTickets((Long)o);
            }
          })
          .subscribeOn(session.backgroundScheduler())
          .subscribe(this);
  }

  /**
   * Both terminal events are logged at error level, because after either one no further sequences
   * reach this subscriber.
   */
  @Override public void onCompleted() {
    timber.log.Timber.e("Ticket Push subscription terminated");
  }

  @Override public void onError(Throwable e) {
    timber.log.Timber.e(e, "Ticket Push subscription terminated");
  }

}

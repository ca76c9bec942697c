package dk.velrilia.projects.dmm.push.handler;

import com.velrilia.common.rx.command.CommandSubscriber;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.TicketRepository;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;
import rx.schedulers.Schedulers;

/**
 * Listens for ticket sequence updates from push messages and syncs the tickets.
 */
public class TicketPushSubscriber extends CommandSubscriber<Long> {

  public TicketPushSubscriber(rx.f_2<PushMessage> events, final SchedulerProvider session, final TicketRepository tickets, HandlerRegistry registry) {

    // Take the input set of events
    subscribe(events, session, registry, tickets);
  }

  private void subscribe(rx.f_2<PushMessage> events, SchedulerProvider session, HandlerRegistry registry, final TicketRepository tickets) {
    events.a(registry.<Long>get(Long.class))
          .b(0L, new rx.c.g_2<Long, Long, Long>() {
            @Override public Long a(Long previouslyMaxTicketSequence, Long ticketSequence) {
              if (ticketSequence > previouslyMaxTicketSequence) {
                return ticketSequence;
              }
              return previouslyMaxTicketSequence;
            }
          })
          .n()
          .h()
          .f(new rx.c.f_2() {
            public rx.f_2<Long> fetchTickets(Long ticketSequence) {
              return tickets
                  .syncTickets()
                  .b(Schedulers.io())
                  .c()
                  .b(rx.f_2.a(ticketSequence));
            }

            @Override public Object call(Object o) {
              return fetchTickets((Long)o);
            }
          })
          .b(session.backgroundScheduler())
          .b(this);
  }

  @Override public void onCompleted() {
    g.a.a_2.c("Ticket Push subscription terminated");
  }

  @Override public void onError(Throwable e) {
    g.a.a_2.b(e, "Ticket Push subscription terminated");
  }

}

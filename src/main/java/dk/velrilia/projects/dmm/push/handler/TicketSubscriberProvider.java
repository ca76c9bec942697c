package dk.velrilia.projects.dmm.push.handler;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.TicketRepository;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

public final class TicketSubscriberProvider implements a.b.c_2 {
  private final a.b_2<TicketPushSubscriber> createSubscriber;

  private final javax.a.a_2<rx.f_2<PushMessage>> eventsProvider;

  private final javax.a.a_2<SchedulerProvider> sessionProvider;

  private final javax.a.a_2<TicketRepository> ticketServiceProvider;

  private final javax.a.a_2<HandlerRegistry> registryProvider;

  public TicketSubscriberProvider(a.b_2<TicketPushSubscriber> createSubscriber, javax.a.a_2<rx.f_2<PushMessage>> eventsProvider, javax.a.a_2<SchedulerProvider> sessionProvider, javax.a.a_2<TicketRepository> ticketServiceProvider, javax.a.a_2<HandlerRegistry> registryProvider) {  assert createSubscriber != null;
    this.createSubscriber = createSubscriber;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert ticketServiceProvider != null;
    this.ticketServiceProvider = ticketServiceProvider;
    assert registryProvider != null;
    this.registryProvider = registryProvider;
  }

  public static a.b.c_2<TicketPushSubscriber> create(a.b_2<TicketPushSubscriber> createSubscriber, javax.a.a_2<rx.f_2<PushMessage>> eventsProvider, javax.a.a_2<SchedulerProvider> sessionProvider, javax.a.a_2<TicketRepository> ticketServiceProvider, javax.a.a_2<HandlerRegistry> registryProvider) {    return new TicketSubscriberProvider(createSubscriber, eventsProvider, sessionProvider, ticketServiceProvider, registryProvider);
  }

  @Override public Object a() {    return createSubscriber();
  }
public TicketPushSubscriber createSubscriber() {    return a.b.e_2.a(createSubscriber, new TicketPushSubscriber(eventsProvider.a(), sessionProvider.a(), ticketServiceProvider.a(), registryProvider.a()));
  }
}

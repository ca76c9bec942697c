package dk.velrilia.projects.dmm.push.handler;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

public final class TicketPollerProvider implements a.b.c_2 {
  private final a.b_2<PaymentCardSubscriber> createPoller;

  private final javax.a.a_2<rx.f_2<PushMessage>> eventsProvider;

  private final javax.a.a_2<SchedulerProvider> sessionProvider;

  private final javax.a.a_2<PaymentRepository> ticketsProvider;

  private final javax.a.a_2<HandlerRegistry> registryProvider;

  public TicketPollerProvider(a.b_2<PaymentCardSubscriber> createPoller, javax.a.a_2<rx.f_2<PushMessage>> eventsProvider, javax.a.a_2<SchedulerProvider> sessionProvider, javax.a.a_2<PaymentRepository> ticketsProvider, javax.a.a_2<HandlerRegistry> registryProvider) {  assert createPoller != null;
    this.createPoller = createPoller;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;
    assert ticketsProvider != null;
    this.ticketsProvider = ticketsProvider;
    assert registryProvider != null;
    this.registryProvider = registryProvider;
  }

  public static a.b.c_2<PaymentCardSubscriber> create(a.b_2<PaymentCardSubscriber> createPoller, javax.a.a_2<rx.f_2<PushMessage>> eventsProvider, javax.a.a_2<SchedulerProvider> sessionProvider, javax.a.a_2<PaymentRepository> ticketsProvider, javax.a.a_2<HandlerRegistry> registryProvider) {    return new TicketPollerProvider(createPoller, eventsProvider, sessionProvider, ticketsProvider, registryProvider);
  }

  @Override public Object a() {    return createPoller();
  }
public PaymentCardSubscriber createPoller() {    return a.b.e_2.a(createPoller, new PaymentCardSubscriber(eventsProvider.a(), sessionProvider.a(), ticketsProvider.a(), registryProvider.a()));
  }
}

/*
 * A Dagger factory that builds a new PaymentCardSubscriber on every get call. It takes one value
 * from each of its four providers (the push event stream, the scheduler source, the payment
 * repository and the handler registry) and passes them to the constructor in that order. The
 * members injector then fills the new instance's injected members before it is returned. The
 * static create method only wraps the constructor.
 */
package dk.velrilia.projects.dmm.push.handler;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

public final class TicketPollerProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<PaymentCardSubscriber> createPoller;

  private final javax.inject.Provider<rx.Observable<PushMessage>> eventsProvider;

  private final javax.inject.Provider<SchedulerProvider> sessionProvider;

  private final javax.inject.Provider<PaymentRepository> ticketsProvider;

  private final javax.inject.Provider<HandlerRegistry> registryProvider;

  /**
   * These asserts reject a null argument only when the JVM runs with assertions enabled; otherwise
   * the null is stored and shows up later, when get is called.
   */
  public TicketPollerProvider(dagger.MembersInjector<PaymentCardSubscriber> createPoller, javax.inject.Provider<rx.Observable<PushMessage>> eventsProvider, javax.inject.Provider<SchedulerProvider> sessionProvider, javax.inject.Provider<PaymentRepository> ticketsProvider, javax.inject.Provider<HandlerRegistry> registryProvider) {  assert createPoller != null;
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

  public static dagger.internal.Factory<PaymentCardSubscriber> create(dagger.MembersInjector<PaymentCardSubscriber> createPoller, javax.inject.Provider<rx.Observable<PushMessage>> eventsProvider, javax.inject.Provider<SchedulerProvider> sessionProvider, javax.inject.Provider<PaymentRepository> ticketsProvider, javax.inject.Provider<HandlerRegistry> registryProvider) {    return new TicketPollerProvider(createPoller, eventsProvider, sessionProvider, ticketsProvider, registryProvider);
  }

  @Override public Object get() {    return createPoller();
  }
/**
 * Constructor arguments are resolved first and member injection runs second, so members injected
 * this way are not yet set while the PaymentCardSubscriber constructor runs.
 */
public PaymentCardSubscriber createPoller() {    return dagger.internal.MembersInjectors.injectMembers(createPoller, new PaymentCardSubscriber(eventsProvider.get(), sessionProvider.get(), ticketsProvider.get(), registryProvider.get()));
  }
}

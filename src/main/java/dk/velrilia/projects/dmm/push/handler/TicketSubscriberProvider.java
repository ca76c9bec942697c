/*
 * A Dagger factory that builds a new TicketPushSubscriber on every get call. It pulls one value
 * each from the event-stream, scheduler, ticket repository and handler registry providers and then
 * runs the members injector over the instance. The TicketPushSubscriber constructor subscribes to
 * the event stream straight away, so every get call also starts a new live subscription and sync
 * pipeline. The static create method only wraps the constructor.
 */
package dk.velrilia.projects.dmm.push.handler;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.TicketRepository;
import dk.velrilia.projects.dmm.push.handler.event.PushMessage;

public final class TicketSubscriberProvider implements dagger.internal.Factory {
  private final dagger.MembersInjector<TicketPushSubscriber> createSubscriber;

  private final javax.inject.Provider<rx.Observable<PushMessage>> eventsProvider;

  private final javax.inject.Provider<SchedulerProvider> sessionProvider;

  private final javax.inject.Provider<TicketRepository> ticketServiceProvider;

  private final javax.inject.Provider<HandlerRegistry> registryProvider;

  /**
   * These asserts reject a null argument only when the JVM runs with assertions enabled; otherwise
   * the null is stored and shows up later, when get is called.
   */
  public TicketSubscriberProvider(dagger.MembersInjector<TicketPushSubscriber> createSubscriber, javax.inject.Provider<rx.Observable<PushMessage>> eventsProvider, javax.inject.Provider<SchedulerProvider> sessionProvider, javax.inject.Provider<TicketRepository> ticketServiceProvider, javax.inject.Provider<HandlerRegistry> registryProvider) {  assert createSubscriber != null;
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

  public static dagger.internal.Factory<TicketPushSubscriber> create(dagger.MembersInjector<TicketPushSubscriber> createSubscriber, javax.inject.Provider<rx.Observable<PushMessage>> eventsProvider, javax.inject.Provider<SchedulerProvider> sessionProvider, javax.inject.Provider<TicketRepository> ticketServiceProvider, javax.inject.Provider<HandlerRegistry> registryProvider) {    return new TicketSubscriberProvider(createSubscriber, eventsProvider, sessionProvider, ticketServiceProvider, registryProvider);
  }

  @Override public Object get() {    return createSubscriber();
  }
/**
 * Member injection runs only after the constructor has already started the subscription, so
 * members injected this way are not yet set while the pipeline is being wired.
 */
public TicketPushSubscriber createSubscriber() {    return dagger.internal.MembersInjectors.injectMembers(createSubscriber, new TicketPushSubscriber(eventsProvider.get(), sessionProvider.get(), ticketServiceProvider.get(), registryProvider.get()));
  }
}

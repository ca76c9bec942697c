/*
 * Supplies PlaceOrderTask instances for Dagger. Each get call constructs a new task from the
 * repository and scheduler providers, then runs the members injector on it before returning it.
 */
package dk.velrilia.projects.dmm.purchase.processing.jobs.tasks;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.OrderRepository;

import javax.inject.Provider;

public final class PlaceOrderTaskFactory implements Factory<PlaceOrderTask> {

  private final MembersInjector<PlaceOrderTask> membersInjector;
  private final Provider<OrderRepository> ticketServiceProvider;
  private final Provider<SchedulerProvider> schedulerProvider;

  public PlaceOrderTaskFactory(
      MembersInjector<PlaceOrderTask> membersInjector,
      Provider<OrderRepository> ticketServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // These asserts apply only with assertions enabled; otherwise a null is stored and only fails
    // when get uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert ticketServiceProvider != null;
    this.ticketServiceProvider = ticketServiceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PlaceOrderTask get() {
    // Queries the providers on every call. The returned task still needs init with an order id and
    // a PlaceOrder before it runs.
    return MembersInjectors.injectMembers(membersInjector, new PlaceOrderTask(
        ticketServiceProvider.get(), 
        schedulerProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor and returns the factory typed as Factory.
   */
  public static Factory<PlaceOrderTask> create(
      MembersInjector<PlaceOrderTask> membersInjector,
      Provider<OrderRepository> ticketServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {    
    return new PlaceOrderTaskFactory(membersInjector, ticketServiceProvider, schedulerProvider);
  }

}

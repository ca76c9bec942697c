/*
 * Supplies OrderStateTask instances for Dagger. Each get call builds a new task from the
 * repository and scheduler providers and runs the members injector on it before returning it.
 */
package dk.velrilia.projects.dmm.purchase.processing.jobs.tasks;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.OrderRepository;

import javax.inject.Provider;

public final class OrderStateTaskFactory implements Factory<OrderStateTask> {

  private final MembersInjector<OrderStateTask> membersInjector;
  private final Provider<OrderRepository> ticketServiceProvider;
  private final Provider<SchedulerProvider> schedulerProvider;

  public OrderStateTaskFactory(
      MembersInjector<OrderStateTask> membersInjector,
      Provider<OrderRepository> ticketServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // These asserts apply only with assertions enabled; otherwise a null is kept and only fails
    // when get uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert ticketServiceProvider != null;
    this.ticketServiceProvider = ticketServiceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public OrderStateTask get() {
    // Queries the providers on each call. The returned task still needs setOrderId before it is
    // run.
    return MembersInjectors.injectMembers(membersInjector, new OrderStateTask(
        ticketServiceProvider.get(), 
        schedulerProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor and returns the factory typed as Factory.
   */
  public static Factory<OrderStateTask> create(
      MembersInjector<OrderStateTask> membersInjector,
      Provider<OrderRepository> ticketServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {    
    return new OrderStateTaskFactory(membersInjector, ticketServiceProvider, schedulerProvider);
  }

}

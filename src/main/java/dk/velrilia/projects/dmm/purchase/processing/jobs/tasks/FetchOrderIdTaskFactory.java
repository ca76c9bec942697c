/*
 * Supplies FetchOrderIdTask instances for Dagger. Each get call builds a new task from the
 * providers' current values, runs the members injector on it, and returns it.
 */
package dk.velrilia.projects.dmm.purchase.processing.jobs.tasks;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.OrderRepository;

import javax.inject.Provider;

public final class FetchOrderIdTaskFactory implements Factory<FetchOrderIdTask> {

  private final MembersInjector<FetchOrderIdTask> membersInjector;
  private final Provider<OrderRepository> ticketServiceProvider;
  private final Provider<SchedulerProvider> schedulerProvider;

  public FetchOrderIdTaskFactory(
      MembersInjector<FetchOrderIdTask> membersInjector,
      Provider<OrderRepository> ticketServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and only fails once get dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert ticketServiceProvider != null;
    this.ticketServiceProvider = ticketServiceProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FetchOrderIdTask get() {
    // Queries both providers on every call, so separate tasks can receive different repository or
    // scheduler instances unless the providers cache them.
    return MembersInjectors.injectMembers(membersInjector, new FetchOrderIdTask(
        ticketServiceProvider.get(), 
        schedulerProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor and returns the factory typed as Factory.
   */
  public static Factory<FetchOrderIdTask> create(
      MembersInjector<FetchOrderIdTask> membersInjector,
      Provider<OrderRepository> ticketServiceProvider,
      Provider<SchedulerProvider> schedulerProvider) {    
    return new FetchOrderIdTaskFactory(membersInjector, ticketServiceProvider, schedulerProvider);
  }

}

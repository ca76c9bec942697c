/*
 * Supplies FetchTicketsTask instances for Dagger. Each get call constructs a new task from the
 * repository and scheduler providers, then runs the members injector on it before returning it.
 */
package dk.velrilia.projects.dmm.purchase.processing.jobs.tasks;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.TicketRepository;

import javax.inject.Provider;

public final class FetchTicketsTaskFactory implements Factory<FetchTicketsTask> {

  private final MembersInjector<FetchTicketsTask> membersInjector;
  private final Provider<TicketRepository> ticketRepositoryProvider;
  private final Provider<SchedulerProvider> schedulerProvider;

  public FetchTicketsTaskFactory(
      MembersInjector<FetchTicketsTask> membersInjector,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // These asserts apply only with assertions enabled; otherwise a null is stored and only fails
    // once get uses it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert ticketRepositoryProvider != null;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FetchTicketsTask get() {
    // Queries the providers on every call, so each task gets whatever repository and scheduler
    // they hand out at that moment. The order reference still has to be set on the returned task.
    return MembersInjectors.injectMembers(membersInjector, new FetchTicketsTask(
        ticketRepositoryProvider.get(),
        schedulerProvider.get()));
  }

  /**
   * Static entry point that only wraps the constructor and returns the factory typed as Factory.
   */
  public static Factory<FetchTicketsTask> create(
      MembersInjector<FetchTicketsTask> membersInjector,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FetchTicketsTaskFactory(membersInjector, ticketRepositoryProvider, schedulerProvider);
  }

}

/*
 * Dagger factory for TicketByIdLoader. Each get call takes a repository and a scheduler provider
 * from its two providers and builds a new loader with them. It then runs the members injector on
 * that loader and returns it.
 */
package dk.velrilia.projects.dmm.ticket.details.loader;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.TicketRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TicketByIdLoaderFactory implements Factory<TicketByIdLoader> {
  private final MembersInjector<TicketByIdLoader> membersInjector;

  private final Provider<TicketRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public TicketByIdLoaderFactory(
      MembersInjector<TicketByIdLoader> membersInjector,
      Provider<TicketRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // These null checks run only when Java assertions are enabled. With them off, a null provider
    // fails with a NullPointerException at the first get call instead.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public TicketByIdLoader get() {
    // Constructor injection comes first, then member injection through membersInjector, so
    // injected members land on a fully constructed loader.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TicketByIdLoader(repositoryProvider.get(), schedulerProvider.get()));
  }

  public static Factory<TicketByIdLoader> create(
      MembersInjector<TicketByIdLoader> membersInjector,
      Provider<TicketRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new TicketByIdLoaderFactory(membersInjector, repositoryProvider, schedulerProvider);
  }
}

/*
 * Dagger factory for TicketLoader. Each get call draws a repository, a scheduler provider and a
 * callbacks object from the three providers and passes them to the constructor in that order. It
 * then hands the new loader to the members injector before returning it. The static create method
 * only wraps the constructor.
 */
package dk.velrilia.projects.dmm.ticket.details.loader;

import com.velrilia.common.domain.command.CommandCallbacks;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.TicketRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class TicketLoaderFactory implements Factory<TicketLoader> {
  private final MembersInjector<TicketLoader> membersInjector;

  private final Provider<TicketRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<CommandCallbacks> callbacksProvider;

  public TicketLoaderFactory(
      MembersInjector<TicketLoader> membersInjector,
      Provider<TicketRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CommandCallbacks> callbacksProvider) {
    // Assertions are checked only when enabled at runtime. In normal runs, a null provider
    // surfaces as a NullPointerException at get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert callbacksProvider != null;
    this.callbacksProvider = callbacksProvider;
  }

  @Override
  public TicketLoader get() {
    // Each call builds a separate loader. Whether the repository or the callbacks object is shared
    // between loaders depends on the scopes behind the providers.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TicketLoader(
            repositoryProvider.get(), schedulerProvider.get(), callbacksProvider.get()));
  }

  public static Factory<TicketLoader> create(
      MembersInjector<TicketLoader> membersInjector,
      Provider<TicketRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<CommandCallbacks> callbacksProvider) {
    return new TicketLoaderFactory(
        membersInjector, repositoryProvider, schedulerProvider, callbacksProvider);
  }
}

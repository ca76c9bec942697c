/*
 * Dependency-injection factory for RecentTicketsUseCase. get pulls a scheduler provider, a ticket
 * repository and a products use case from its providers, builds a new use case, and runs the
 * members injector over it before returning it.
 */
package dk.velrilia.projects.dmm.home.data;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.TicketRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.purchase.products.domain.usecase.GetProductsUseCase;

import javax.inject.Provider;

public final class RecentTicketsUseCase_Factory implements Factory<RecentTicketsUseCase> {
  private final MembersInjector<RecentTicketsUseCase> membersInjector;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TicketRepository> ticketRepositoryProvider;

  private final Provider<GetProductsUseCase> getProductsUseCaseProvider;

  public RecentTicketsUseCase_Factory(
      MembersInjector<RecentTicketsUseCase> membersInjector,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<GetProductsUseCase> getProductsUseCaseProvider) {
    // Each null check is an assert, active only when assertions are enabled; with assertions off,
    // a null provider is kept and fails only when get calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert ticketRepositoryProvider != null;
    this.ticketRepositoryProvider = ticketRepositoryProvider;
    assert getProductsUseCaseProvider != null;
    this.getProductsUseCaseProvider = getProductsUseCaseProvider;
  }

  @Override
  public RecentTicketsUseCase get() {
    // The providers are queried on every call, so each get returns a fresh use case, while reuse
    // of its dependencies depends on how those providers are scoped.
    return MembersInjectors.injectMembers(
        membersInjector,
        new RecentTicketsUseCase(
            schedulerProvider.get(),
            ticketRepositoryProvider.get(),
            getProductsUseCaseProvider.get()));
  }

  public static Factory<RecentTicketsUseCase> create(
      MembersInjector<RecentTicketsUseCase> membersInjector,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TicketRepository> ticketRepositoryProvider,
      Provider<GetProductsUseCase> getProductsUseCaseProvider) {
    // Static entry point that forwards all four providers unchanged to the constructor.
    return new RecentTicketsUseCase_Factory(
        membersInjector, schedulerProvider, ticketRepositoryProvider, getProductsUseCaseProvider);
  }
}

/*
 * Creates CardRegistrationInteractor instances for Dagger. Each get call pulls the repository,
 * scheduler and locale provider from their providers and constructs a new interactor with them. It
 * then runs the members injector over that interactor before returning it. The static create
 * method is only a shortcut for the constructor.
 */
package dk.velrilia.projects.dmm.purchase.newpaymentcard.domain.interactor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.OrderRepository;

import dk.velrilia.projects.dmm.common.LocaleProvider;

import javax.inject.Provider;

public final class CardRegistrationInteractorFactory implements Factory<CardRegistrationInteractor> {
  private final MembersInjector<CardRegistrationInteractor> membersInjector;

  private final Provider<OrderRepository> ticketingApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<LocaleProvider> sessionProviderProvider;

  public CardRegistrationInteractorFactory(
      MembersInjector<CardRegistrationInteractor> membersInjector,
      Provider<OrderRepository> ticketingApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LocaleProvider> sessionProviderProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider is stored
    // and surfaces as a NullPointerException when get calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert ticketingApiProvider != null;
    this.ticketingApiProvider = ticketingApiProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert sessionProviderProvider != null;
    this.sessionProviderProvider = sessionProviderProvider;
  }

  @Override
  public CardRegistrationInteractor get() {
    // Arguments are passed in the order the interactor constructor expects: order repository,
    // scheduler, then locale provider.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CardRegistrationInteractor(
            ticketingApiProvider.get(), schedulerProvider.get(), sessionProviderProvider.get()));
  }

  public static Factory<CardRegistrationInteractor> create(
      MembersInjector<CardRegistrationInteractor> membersInjector,
      Provider<OrderRepository> ticketingApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<LocaleProvider> sessionProviderProvider) {
    return new CardRegistrationInteractorFactory(
        membersInjector, ticketingApiProvider, schedulerProvider, sessionProviderProvider);
  }
}

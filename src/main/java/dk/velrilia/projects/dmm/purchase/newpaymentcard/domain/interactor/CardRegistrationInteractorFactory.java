package dk.velrilia.projects.dmm.purchase.newpaymentcard.domain.interactor;

import a.b_2;
import a.b.c_2;
import a.b.e_2;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.OrderRepository;

import dk.velrilia.projects.dmm.common.LocaleProvider;

import javax.a.a_2;

public final class CardRegistrationInteractorFactory implements c_2<CardRegistrationInteractor> {
  private final b_2<CardRegistrationInteractor> membersInjector;

  private final a_2<OrderRepository> ticketingApiProvider;

  private final a_2<SchedulerProvider> schedulerProvider;

  private final a_2<LocaleProvider> sessionProviderProvider;

  public CardRegistrationInteractorFactory(
      b_2<CardRegistrationInteractor> membersInjector,
      a_2<OrderRepository> ticketingApiProvider,
      a_2<SchedulerProvider> schedulerProvider,
      a_2<LocaleProvider> sessionProviderProvider) {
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
  public CardRegistrationInteractor a() {
    return e_2.a(
        membersInjector,
        new CardRegistrationInteractor(
            ticketingApiProvider.a(), schedulerProvider.a(), sessionProviderProvider.a()));
  }

  public static c_2<CardRegistrationInteractor> create(
      b_2<CardRegistrationInteractor> membersInjector,
      a_2<OrderRepository> ticketingApiProvider,
      a_2<SchedulerProvider> schedulerProvider,
      a_2<LocaleProvider> sessionProviderProvider) {
    return new CardRegistrationInteractorFactory(
        membersInjector, ticketingApiProvider, schedulerProvider, sessionProviderProvider);
  }
}

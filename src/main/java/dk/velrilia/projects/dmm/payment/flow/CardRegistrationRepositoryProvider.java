package dk.velrilia.projects.dmm.payment.flow;

import com.velrilia.common.core.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;
import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.payment.registration.data.model.RegistrationParams;

public final class CardRegistrationRepositoryProvider
    implements a.b.c_2<Command<RegistrationParams>> {
  private final CardRegistrationFlowController.CardRegistrationModule cardRegistrationModule;

  private final javax.a.a_2<PaymentRepository> ticketingServiceProvider;

  private final javax.a.a_2<SchedulerProvider> apiClientProvider;

  private final javax.a.a_2<LocaleProvider> contextProvider;

  public CardRegistrationRepositoryProvider(
      CardRegistrationFlowController.CardRegistrationModule cardRegistrationModule,
      javax.a.a_2<PaymentRepository> ticketingServiceProvider,
      javax.a.a_2<SchedulerProvider> apiClientProvider,
      javax.a.a_2<LocaleProvider> contextProvider) {
    assert cardRegistrationModule != null;
    this.cardRegistrationModule = cardRegistrationModule;
    assert ticketingServiceProvider != null;
    this.ticketingServiceProvider = ticketingServiceProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static a.b.c_2<Command<RegistrationParams>> create(
      CardRegistrationFlowController.CardRegistrationModule cardRegistrationModule,
      javax.a.a_2<PaymentRepository> ticketingServiceProvider,
      javax.a.a_2<SchedulerProvider> apiClientProvider,
      javax.a.a_2<LocaleProvider> contextProvider) {
    return new CardRegistrationRepositoryProvider(
        cardRegistrationModule, ticketingServiceProvider, apiClientProvider, contextProvider);
  }

  @Override
  public Command<RegistrationParams> a() {
    return provideCardRegistrationRepository();
  }

  public Command<RegistrationParams> provideCardRegistrationRepository() {
    return a.b.f_2.a(
        cardRegistrationModule.provideCardRegistrationRepository(
            ticketingServiceProvider.a(), apiClientProvider.a(), contextProvider.a()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

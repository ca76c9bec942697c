/*
 * Produces the Command that card registration uses. get delegates to
 * provideCardRegistrationRepository, which fetches a payment repository, a scheduler provider and
 * a locale provider from the stored providers on each call. It passes them to the module's
 * instance method and returns the result after a null check. The constructor and create only store
 * the module object and the three providers. Since the module builds a new loader per call, every
 * get yields a separate Command.
 */
package dk.velrilia.projects.dmm.payment.flow;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;
import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.payment.registration.data.model.RegistrationParams;

public final class CardRegistrationRepositoryProvider
    implements dagger.internal.Factory<Command<RegistrationParams>> {
  /**
   * The module object is kept because provideCardRegistrationRepository is not static.
   */
  private final CardRegistrationFlowController.CardRegistrationModule cardRegistrationModule;

  private final javax.inject.Provider<PaymentRepository> ticketingServiceProvider;

  private final javax.inject.Provider<SchedulerProvider> apiClientProvider;

  private final javax.inject.Provider<LocaleProvider> contextProvider;

  public CardRegistrationRepositoryProvider(
      CardRegistrationFlowController.CardRegistrationModule cardRegistrationModule,
      javax.inject.Provider<PaymentRepository> ticketingServiceProvider,
      javax.inject.Provider<SchedulerProvider> apiClientProvider,
      javax.inject.Provider<LocaleProvider> contextProvider) {
    assert cardRegistrationModule != null;
    this.cardRegistrationModule = cardRegistrationModule;
    // Assertions are checked only when enabled; a null provider otherwise fails on the first get.
    assert ticketingServiceProvider != null;
    this.ticketingServiceProvider = ticketingServiceProvider;
    assert apiClientProvider != null;
    this.apiClientProvider = apiClientProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  public static dagger.internal.Factory<Command<RegistrationParams>> create(
      CardRegistrationFlowController.CardRegistrationModule cardRegistrationModule,
      javax.inject.Provider<PaymentRepository> ticketingServiceProvider,
      javax.inject.Provider<SchedulerProvider> apiClientProvider,
      javax.inject.Provider<LocaleProvider> contextProvider) {
    return new CardRegistrationRepositoryProvider(
        cardRegistrationModule, ticketingServiceProvider, apiClientProvider, contextProvider);
  }

  @Override
  public Command<RegistrationParams> get() {
    return provideCardRegistrationRepository();
  }

  public Command<RegistrationParams> provideCardRegistrationRepository() {
    // The arguments are fetched in the order repository, scheduler, locale. A null from the module
    // throws NullPointerException with the given message.
    return dagger.internal.Preconditions.checkNotNull(
        cardRegistrationModule.provideCardRegistrationRepository(
            ticketingServiceProvider.get(), apiClientProvider.get(), contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

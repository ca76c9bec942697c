/*
 * Dependency-injection factory for CreditsBalanceUseCase. Each get obtains a scheduler provider
 * and a payment repository from its providers, constructs a new use case with them, and passes it
 * through the members injector before returning it.
 */
package dk.velrilia.projects.dmm.home.data;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class CreditsBalanceUseCase_Factory implements Factory<CreditsBalanceUseCase> {
  private final MembersInjector<CreditsBalanceUseCase> membersInjector;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  public CreditsBalanceUseCase_Factory(
      MembersInjector<CreditsBalanceUseCase> membersInjector,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    // These asserts run only with assertions enabled; otherwise a null provider is stored and
    // throws on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
  }

  @Override
  public CreditsBalanceUseCase get() {
    // A new use case is built on every call, and whether its dependencies are reused depends on
    // how the providers are scoped.
    return MembersInjectors.injectMembers(
        membersInjector,
        new CreditsBalanceUseCase(schedulerProvider.get(), paymentRepositoryProvider.get()));
  }

  /**
   * Static entry point that forwards the three providers unchanged to the constructor.
   */
  public static Factory<CreditsBalanceUseCase> create(
      MembersInjector<CreditsBalanceUseCase> membersInjector,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PaymentRepository> paymentRepositoryProvider) {
    return new CreditsBalanceUseCase_Factory(
        membersInjector, schedulerProvider, paymentRepositoryProvider);
  }
}

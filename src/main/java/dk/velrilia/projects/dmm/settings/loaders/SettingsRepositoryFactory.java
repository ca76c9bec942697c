/*
 * Creates a new SettingsRepository on each get call, taking the account API, payment repository
 * and schedulers from their providers. It runs the members injector on the instance before
 * returning it. Fresh provider reads per call mean instances share dependencies only as far as the
 * providers' scopes make them.
 */
package dk.velrilia.projects.dmm.settings.loaders;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ticketing.PaymentRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.common.network.api.AccountApi;

import javax.inject.Provider;

public final class SettingsRepositoryFactory implements Factory<SettingsRepository> {
  private final MembersInjector<SettingsRepository> membersInjector;
  private final Provider<AccountApi> accountApiProvider;
  private final Provider<PaymentRepository> paymentRepositoryProvider;
  private final Provider<SchedulerProvider> schedulersProvider;

  public SettingsRepositoryFactory(MembersInjector<SettingsRepository> membersInjector,
      Provider<AccountApi> accountApiProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    // These checks run only with Java assertions enabled; otherwise a null argument is stored and
    // fails on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert accountApiProvider != null;
    this.accountApiProvider = accountApiProvider;
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
  }

  /**
   * Same effect as the constructor, but typed as Factory so callers depend only on the interface.
   */
  public static Factory<SettingsRepository> create(MembersInjector<SettingsRepository> membersInjector,
      Provider<AccountApi> accountApiProvider, Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<SchedulerProvider> schedulersProvider) {
    return new SettingsRepositoryFactory(membersInjector, accountApiProvider, paymentRepositoryProvider, schedulersProvider);
  }

  @Override
  public SettingsRepository get() {
    // Provider values are fetched in the constructor's order, account API, payment repository,
    // then schedulers. The injected instance itself is returned.
    return MembersInjectors.injectMembers(membersInjector, new SettingsRepository(accountApiProvider.get(), paymentRepositoryProvider.get(), schedulersProvider.get()));
  }
}

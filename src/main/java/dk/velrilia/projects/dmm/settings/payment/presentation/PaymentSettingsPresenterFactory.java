/*
 * Creates `PaymentSettingsPresenter` instances. Each creation calls `get()` on all five providers,
 * constructs the presenter with those values, and then passes it through the members injector
 * before returning it. The static `create` method builds a factory from the same six arguments.
 */
package dk.velrilia.projects.dmm.settings.payment.presentation;

import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.PaymentRepository;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.credits.overview.loader.CreditsOverviewUseCase;
import dk.velrilia.projects.dmm.settings.loaders.SettingsRepository;

/**
 * Implements `Factory` without a type argument, so `get()` returns `Object`. `create` hands
 * callers the typed `Factory<PaymentSettingsPresenter>` view of the same object.
 */
public final class PaymentSettingsPresenterFactory implements dagger.internal.Factory {
  private final dagger.MembersInjector<PaymentSettingsPresenter> membersInjector;
  private final javax.inject.Provider<PaymentRepository> paymentServiceProvider;
  private final javax.inject.Provider<Clock> clockProvider;
  private final javax.inject.Provider<CreditsOverviewUseCase> creditsRepositoryProvider;
  private final javax.inject.Provider<Preferences> preferencesProvider;
  private final javax.inject.Provider<SettingsRepository> settingsStoreProvider;

  public PaymentSettingsPresenterFactory(
      dagger.MembersInjector<PaymentSettingsPresenter> membersInjector,
      javax.inject.Provider<PaymentRepository> paymentServiceProvider,
      javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<CreditsOverviewUseCase> creditsRepositoryProvider,
      javax.inject.Provider<Preferences> preferencesProvider,
      javax.inject.Provider<SettingsRepository> settingsStoreProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later in `createPresenter`.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert paymentServiceProvider != null;
    this.paymentServiceProvider = paymentServiceProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert creditsRepositoryProvider != null;
    this.creditsRepositoryProvider = creditsRepositoryProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
    assert settingsStoreProvider != null;
    this.settingsStoreProvider = settingsStoreProvider;
  }

  @Override
  public Object get() {
    return createPresenter();
  }

  /**
   * Argument order must match the presenter constructor: payment repository, clock, credits
   * overview use case (supplied by `creditsRepositoryProvider`), preferences, settings repository.
   */
  public PaymentSettingsPresenter createPresenter() {
    return dagger.internal.MembersInjectors.injectMembers(
        membersInjector,
        new PaymentSettingsPresenter(
            paymentServiceProvider.get(),
            clockProvider.get(),
            creditsRepositoryProvider.get(),
            preferencesProvider.get(),
            settingsStoreProvider.get()));
  }

  public static dagger.internal.Factory<PaymentSettingsPresenter> create(
      dagger.MembersInjector<PaymentSettingsPresenter> membersInjector,
      javax.inject.Provider<PaymentRepository> paymentServiceProvider,
      javax.inject.Provider<Clock> clockProvider,
      javax.inject.Provider<CreditsOverviewUseCase> creditsRepositoryProvider,
      javax.inject.Provider<Preferences> preferencesProvider,
      javax.inject.Provider<SettingsRepository> settingsStoreProvider) {
    return new PaymentSettingsPresenterFactory(
        membersInjector,
        paymentServiceProvider,
        clockProvider,
        creditsRepositoryProvider,
        preferencesProvider,
        settingsStoreProvider);
  }
}

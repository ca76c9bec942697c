package dk.velrilia.projects.dmm.settings.payment.presentation;

import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.PaymentRepository;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.credits.overview.loader.CreditsOverviewUseCase;
import dk.velrilia.projects.dmm.settings.loaders.SettingsRepository;

public final class PaymentSettingsPresenterFactory implements a.b.c_2 {
  private final a.b_2<PaymentSettingsPresenter> membersInjector;
  private final javax.a.a_2<PaymentRepository> paymentServiceProvider;
  private final javax.a.a_2<Clock> clockProvider;
  private final javax.a.a_2<CreditsOverviewUseCase> creditsRepositoryProvider;
  private final javax.a.a_2<Preferences> preferencesProvider;
  private final javax.a.a_2<SettingsRepository> settingsStoreProvider;

  public PaymentSettingsPresenterFactory(
      a.b_2<PaymentSettingsPresenter> membersInjector,
      javax.a.a_2<PaymentRepository> paymentServiceProvider,
      javax.a.a_2<Clock> clockProvider,
      javax.a.a_2<CreditsOverviewUseCase> creditsRepositoryProvider,
      javax.a.a_2<Preferences> preferencesProvider,
      javax.a.a_2<SettingsRepository> settingsStoreProvider) {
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
  public Object a() {
    return createPresenter();
  }

  public PaymentSettingsPresenter createPresenter() {
    return a.b.e_2.a(
        membersInjector,
        new PaymentSettingsPresenter(
            paymentServiceProvider.a(),
            clockProvider.a(),
            creditsRepositoryProvider.a(),
            preferencesProvider.a(),
            settingsStoreProvider.a()));
  }

  public static a.b.c_2<PaymentSettingsPresenter> create(
      a.b_2<PaymentSettingsPresenter> membersInjector,
      javax.a.a_2<PaymentRepository> paymentServiceProvider,
      javax.a.a_2<Clock> clockProvider,
      javax.a.a_2<CreditsOverviewUseCase> creditsRepositoryProvider,
      javax.a.a_2<Preferences> preferencesProvider,
      javax.a.a_2<SettingsRepository> settingsStoreProvider) {
    return new PaymentSettingsPresenterFactory(
        membersInjector,
        paymentServiceProvider,
        clockProvider,
        creditsRepositoryProvider,
        preferencesProvider,
        settingsStoreProvider);
  }
}

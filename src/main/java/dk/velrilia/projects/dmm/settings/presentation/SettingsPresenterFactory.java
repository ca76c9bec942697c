package dk.velrilia.projects.dmm.settings.presentation;

import android.app.Application;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.settings.loaders.PasswordRepository;
import dk.velrilia.projects.dmm.settings.data.loaders.SettingsRepository;

public final class SettingsPresenterFactory implements a.b.c_2<SettingsPresenter> {
  private final a.b_2<SettingsPresenter> membersInjector;
  private final javax.a.a_2<Tracker> analyticsProvider;
  private final javax.a.a_2<SettingsRepository> settingsRepositoryProvider;
  private final javax.a.a_2<PasswordRepository> passwordRepositoryProvider;
  private final javax.a.a_2<OverlayPresenter> navigatorProvider;
  private final javax.a.a_2<Application> applicationProvider;
  private final javax.a.a_2<Preferences> preferencesProvider;

  public SettingsPresenterFactory(
      a.b_2<SettingsPresenter> membersInjector,
      javax.a.a_2<Tracker> analyticsProvider,
      javax.a.a_2<SettingsRepository> settingsRepositoryProvider,
      javax.a.a_2<PasswordRepository> passwordRepositoryProvider,
      javax.a.a_2<OverlayPresenter> navigatorProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<Preferences> preferencesProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert settingsRepositoryProvider != null;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    assert passwordRepositoryProvider != null;
    this.passwordRepositoryProvider = passwordRepositoryProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  public static a.b.c_2<SettingsPresenter> create(
      a.b_2<SettingsPresenter> membersInjector,
      javax.a.a_2<Tracker> analyticsProvider,
      javax.a.a_2<SettingsRepository> settingsRepositoryProvider,
      javax.a.a_2<PasswordRepository> passwordRepositoryProvider,
      javax.a.a_2<OverlayPresenter> navigatorProvider,
      javax.a.a_2<Application> applicationProvider,
      javax.a.a_2<Preferences> preferencesProvider) {
    return new SettingsPresenterFactory(
        membersInjector, analyticsProvider, settingsRepositoryProvider, passwordRepositoryProvider, navigatorProvider, applicationProvider, preferencesProvider);
  }

  @Override
  public SettingsPresenter a() {
    return createPresenter();
  }

  public SettingsPresenter createPresenter() {
    return a.b.e_2.a(membersInjector, new SettingsPresenter(
        analyticsProvider.a(),
        settingsRepositoryProvider.a(),
        passwordRepositoryProvider.a(),
        navigatorProvider.a(),
        applicationProvider.a(),
        preferencesProvider.a()));
  }
}

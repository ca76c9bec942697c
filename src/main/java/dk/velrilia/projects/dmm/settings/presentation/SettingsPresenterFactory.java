/*
 * Builds SettingsPresenter instances for the dependency-injection graph. It takes one value from
 * each of six providers, passes them to the presenter's constructor, and then runs a members
 * injector on the new object. The providers are held from construction, so every get call asks
 * each provider again. The providers' own scoping therefore decides whether presenters share those
 * values.
 */
package dk.velrilia.projects.dmm.settings.presentation;

import android.app.Application;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.settings.loaders.PasswordRepository;
import dk.velrilia.projects.dmm.settings.loaders.SettingsRepository2;

public final class SettingsPresenterFactory implements dagger.internal.Factory<SettingsPresenter> {
  /**
   * Applied after the constructor runs, so any member injection on the presenter sees a fully
   * constructed object.
   */
  private final dagger.MembersInjector<SettingsPresenter> membersInjector;
  private final javax.inject.Provider<Tracker> analyticsProvider;
  private final javax.inject.Provider<SettingsRepository2> settingsRepositoryProvider;
  private final javax.inject.Provider<PasswordRepository> passwordRepositoryProvider;
  private final javax.inject.Provider<OverlayPresenter> navigatorProvider;
  private final javax.inject.Provider<Application> applicationProvider;
  private final javax.inject.Provider<Preferences> preferencesProvider;

  public SettingsPresenterFactory(
      dagger.MembersInjector<SettingsPresenter> membersInjector,
      javax.inject.Provider<Tracker> analyticsProvider,
      javax.inject.Provider<SettingsRepository2> settingsRepositoryProvider,
      javax.inject.Provider<PasswordRepository> passwordRepositoryProvider,
      javax.inject.Provider<OverlayPresenter> navigatorProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Preferences> preferencesProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as is and first fails when get calls it.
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

  /**
   * Static entry point that only wraps the constructor; its argument order must match the
   * constructor's and, through it, the order createPresenter relies on.
   */
  public static dagger.internal.Factory<SettingsPresenter> create(
      dagger.MembersInjector<SettingsPresenter> membersInjector,
      javax.inject.Provider<Tracker> analyticsProvider,
      javax.inject.Provider<SettingsRepository2> settingsRepositoryProvider,
      javax.inject.Provider<PasswordRepository> passwordRepositoryProvider,
      javax.inject.Provider<OverlayPresenter> navigatorProvider,
      javax.inject.Provider<Application> applicationProvider,
      javax.inject.Provider<Preferences> preferencesProvider) {
    return new SettingsPresenterFactory(
        membersInjector, analyticsProvider, settingsRepositoryProvider, passwordRepositoryProvider, navigatorProvider, applicationProvider, preferencesProvider);
  }

  /**
   * Delegates to createPresenter, so each call yields a new presenter rather than a cached one.
   */
  @Override
  public SettingsPresenter get() {
    return createPresenter();
  }

  public SettingsPresenter createPresenter() {
    // Provider values are fetched in the presenter constructor's parameter order: tracker,
    // settings repository, password repository, navigator, application, preferences.
    // MembersInjectors.injectMembers then injects the new instance and returns that same instance.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new SettingsPresenter(
        analyticsProvider.get(),
        settingsRepositoryProvider.get(),
        passwordRepositoryProvider.get(),
        navigatorProvider.get(),
        applicationProvider.get(),
        preferencesProvider.get()));
  }
}

/*
 * Creates a new SettingsRepository2 on each get call, reading schedulers, the application, the
 * showPaymentMethods flag and preferences from their providers, then runs the members injector on
 * it. The flag is read at get time and then fixed inside the repository, so a changed value only
 * affects repositories created afterwards.
 */
package dk.velrilia.projects.dmm.settings.loaders;

import android.app.Application;

import com.velrilia.common.scheduling.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.common.prefs.Preferences;

import javax.inject.Provider;

public final class SettingsRepository2Factory implements Factory<SettingsRepository2> {
  private final MembersInjector<SettingsRepository2> membersInjector;
  private final Provider<SchedulerProvider> schedulersProvider;
  private final Provider<Application> applicationProvider;
  /**
   * Supplies a boxed flag; get unboxes it into the constructor's boolean parameter, which throws a
   * NullPointerException if the provider yields null.
   */
  private final Provider<Boolean> showPaymentMethodsProvider;
  private final Provider<Preferences> preferencesProvider;

  public SettingsRepository2Factory(MembersInjector<SettingsRepository2> membersInjector,
      Provider<SchedulerProvider> schedulersProvider, Provider<Application> applicationProvider,
      Provider<Boolean> showPaymentMethodsProvider, Provider<Preferences> preferencesProvider) {
    // These checks run only with Java assertions enabled; otherwise a null provider fails later,
    // on the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert schedulersProvider != null;
    this.schedulersProvider = schedulersProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert showPaymentMethodsProvider != null;
    this.showPaymentMethodsProvider = showPaymentMethodsProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Same effect as the constructor, but typed as Factory so callers depend only on the interface.
   */
  public static Factory<SettingsRepository2> create(MembersInjector<SettingsRepository2> membersInjector,
      Provider<SchedulerProvider> schedulersProvider, Provider<Application> applicationProvider,
      Provider<Boolean> showPaymentMethodsProvider, Provider<Preferences> preferencesProvider) {
    return new SettingsRepository2Factory(membersInjector, schedulersProvider, applicationProvider, showPaymentMethodsProvider, preferencesProvider);
  }

  @Override
  public SettingsRepository2 get() {
    // Arguments follow this constructor's order, schedulers first, unlike the other repositories
    // here, where schedulers come last. The injected instance is returned.
    return MembersInjectors.injectMembers(membersInjector, new SettingsRepository2(
        schedulersProvider.get(), applicationProvider.get(), showPaymentMethodsProvider.get(), preferencesProvider.get()));
  }
}

/*
 * Fills TripDetailsController's injected members for Dagger. It holds one provider per dependency.
 * On injectMembers it sets the toolbar through ToolbarMembersInjector, then assigns featureFlags,
 * presenter and clock from their providers. Each injection asks every provider again, so whether
 * instances are shared depends on how those providers are scoped.
 */
package dk.velrilia.projects.dmm.traveltools.tripdetails.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import javax.inject.Provider;

import dk.velrilia.projects.dmm.common.LocaleProvider;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

public final class TripDetailsControllerInjector implements MembersInjector<TripDetailsController> {
  private final Provider<Toolbar> toolbarProvider;

  private final Provider<Preferences> featureFlagsProvider;

  private final Provider<TripDetailsPresenter> presenterProvider;

  private final Provider<LocaleProvider> clockProvider;

  public TripDetailsControllerInjector(
      Provider<Toolbar> toolbarProvider,
      Provider<Preferences> featureFlagsProvider,
      Provider<TripDetailsPresenter> presenterProvider,
      Provider<LocaleProvider> clockProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider fails
    // later, at injection.
    assert toolbarProvider != null;
    this.toolbarProvider = toolbarProvider;
    assert featureFlagsProvider != null;
    this.featureFlagsProvider = featureFlagsProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static MembersInjector<TripDetailsController> create(
      Provider<Toolbar> toolbarProvider,
      Provider<Preferences> featureFlagsProvider,
      Provider<TripDetailsPresenter> presenterProvider,
      Provider<LocaleProvider> clockProvider) {
    return new TripDetailsControllerInjector(
        toolbarProvider, featureFlagsProvider, presenterProvider, clockProvider);
  }

  @Override
  public void injectMembers(TripDetailsController instance) {
    // Rejects a null target before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The toolbar is set through the shared helper for toolbar controllers. The other fields are
    // assigned directly, which is why they are package-visible.
    ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
    instance.featureFlags = featureFlagsProvider.get();
    instance.presenter = presenterProvider.get();
    instance.clock = clockProvider.get();
  }
}

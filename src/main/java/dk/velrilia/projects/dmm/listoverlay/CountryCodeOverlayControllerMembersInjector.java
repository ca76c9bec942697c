/*
 * Dagger members injector for CountryCodeOverlayController that fills the controller's presenter
 * field from a provider on each injection.
 */
package dk.velrilia.projects.dmm.listoverlay;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryCodeOverlayControllerMembersInjector implements MembersInjector<CountryCodeOverlayController> {
  private final Provider<CountryCodePresenter> presenterProvider;

  public CountryCodeOverlayControllerMembersInjector(Provider<CountryCodePresenter> presenterProvider) {
    // Checked only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CountryCodeOverlayController instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again, so whether the presenter is shared depends on its
    // binding.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<CountryCodeOverlayController> create(Provider<CountryCodePresenter> presenterProvider) {
    return new CountryCodeOverlayControllerMembersInjector(presenterProvider);
  }
}

/*
 * Dagger factory for CountryCodePresenter: every get builds a new presenter from fresh interactor
 * and tracker provider values and then runs the members injector on it.
 */
package dk.velrilia.projects.dmm.listoverlay;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.enrollment.msisdn.interactor.PreselectCountryUseCase;

import javax.inject.Provider;

public final class CountryCodePresenterFactory implements Factory<CountryCodePresenter> {
  private final MembersInjector<CountryCodePresenter> membersInjector;
  private final Provider<PreselectCountryUseCase> interactorProvider;
  private final Provider<Tracker> trackerProvider;

  public CountryCodePresenterFactory(MembersInjector<CountryCodePresenter> membersInjector, Provider<PreselectCountryUseCase> interactorProvider, Provider<Tracker> trackerProvider) {
    // Checked only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert interactorProvider != null;
    this.interactorProvider = interactorProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public CountryCodePresenter get() {
    // Constructor arguments come first, then member injection runs on the new presenter before it
    // is returned.
    return MembersInjectors.injectMembers(membersInjector, new CountryCodePresenter(interactorProvider.get(), trackerProvider.get()));
  }

  /**
   * Static entry point with the same arguments as the constructor.
   */
  public static Factory<CountryCodePresenter> create(MembersInjector<CountryCodePresenter> membersInjector, Provider<PreselectCountryUseCase> interactorProvider, Provider<Tracker> trackerProvider) {
    return new CountryCodePresenterFactory(membersInjector, interactorProvider, trackerProvider);
  }

}

/*
 * Builds ShowTermsPresenter instances for dependency injection. get constructs a presenter from a
 * Tracker taken from the provider, then runs the members injector over it before returning it.
 */
package dk.velrilia.projects.dmm.enrollment.terms.presentation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;

import javax.inject.Provider;

public final class ShowTermsPresenter_Factory implements Factory<ShowTermsPresenter> {
  private final MembersInjector<ShowTermsPresenter> membersInjector;

  private final Provider<Tracker> trackerProvider;

  public ShowTermsPresenter_Factory(
      MembersInjector<ShowTermsPresenter> membersInjector, Provider<Tracker> trackerProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public ShowTermsPresenter get() {
    // Every call builds a new presenter and fetches the tracker again; nothing is cached here.
    return MembersInjectors.injectMembers(
        membersInjector, new ShowTermsPresenter(trackerProvider.get()));
  }

  /**
   * Static entry point that passes the injector and the provider unchanged to the constructor.
   */
  public static Factory<ShowTermsPresenter> create(
      MembersInjector<ShowTermsPresenter> membersInjector, Provider<Tracker> trackerProvider) {
    return new ShowTermsPresenter_Factory(membersInjector, trackerProvider);
  }
}

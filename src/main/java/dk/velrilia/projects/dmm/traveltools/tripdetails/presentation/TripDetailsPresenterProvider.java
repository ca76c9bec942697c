/*
 * Creates TripDetailsPresenter instances for Dagger. get builds a new presenter from the
 * application, tracker and locale providers, then runs the members injector over it before
 * returning it. Every call returns a fresh presenter, so any sharing of one instance has to come
 * from scoping around this factory.
 */
package dk.velrilia.projects.dmm.traveltools.tripdetails.presentation;

import android.app.Application;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.LocaleProvider;

public final class TripDetailsPresenterProvider implements Factory<TripDetailsPresenter> {
  private final MembersInjector<TripDetailsPresenter> membersInjector;

  private final Provider<Application> applicationProvider;

  private final Provider<Tracker> analyticsProvider;

  private final Provider<LocaleProvider> clockProvider;

  public TripDetailsPresenterProvider(
      MembersInjector<TripDetailsPresenter> membersInjector,
      Provider<Application> applicationProvider,
      Provider<Tracker> analyticsProvider,
      Provider<LocaleProvider> clockProvider) {
    // These null checks take effect only when Java assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
  }

  @Override
  public TripDetailsPresenter get() {
    // Constructor injection happens first and member injection second, so any injected fields land
    // on a fully constructed presenter.
    return MembersInjectors.injectMembers(
        membersInjector,
        new TripDetailsPresenter(
            applicationProvider.get(),
            analyticsProvider.get(),
            clockProvider.get()));
  }

  /**
   * Static factory equivalent to the constructor.
   */
  public static Factory<TripDetailsPresenter> create(
      MembersInjector<TripDetailsPresenter> membersInjector,
      Provider<Application> applicationProvider,
      Provider<Tracker> analyticsProvider,
      Provider<LocaleProvider> clockProvider) {
    return new TripDetailsPresenterProvider(
        membersInjector, applicationProvider, analyticsProvider, clockProvider);
  }
}

/*
 * Builds CreditsOverviewPresenter instances through Dagger: it keeps one javax.inject Provider for
 * each presenter constructor dependency, plus a MembersInjector. Each request constructs a
 * presenter from values fetched from those providers, then runs the injector on it, so any field
 * or method injection happens after construction. The static create method wires the six
 * collaborators into a factory instance.
 */
package dk.velrilia.projects.dmm.credits.overview.presentation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.velrilia.ticketing.Clock;
import com.velrilia.ticketing.PaymentRepository;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.credits.overview.loader.CreditsOverviewUseCase;

import javax.inject.Provider;

public final class CreditsOverviewPresenterFactory implements Factory {
  private final MembersInjector<CreditsOverviewPresenter> creditsOverviewPresenterMembersInjector;

  private final Provider<PaymentRepository> paymentRepositoryProvider;

  private final Provider<Clock> clockProvider;

  private final Provider<CreditsOverviewUseCase> creditsOverviewUseCaseProvider;

  private final Provider<Tracker> trackerProvider;

  private final Provider<Preferences> preferencesProvider;

  public CreditsOverviewPresenterFactory(
      MembersInjector<CreditsOverviewPresenter> creditsOverviewPresenterMembersInjector,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<Clock> clockProvider,
      Provider<CreditsOverviewUseCase> creditsOverviewUseCaseProvider,
      Provider<Tracker> trackerProvider,
      Provider<Preferences> preferencesProvider) {
    // These checks run only when assertions are enabled. Without them a null is stored and causes
    // a NullPointerException on the first createPresenter call.
    assert creditsOverviewPresenterMembersInjector != null;
    this.creditsOverviewPresenterMembersInjector = creditsOverviewPresenterMembersInjector;
    assert paymentRepositoryProvider != null;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    assert clockProvider != null;
    this.clockProvider = clockProvider;
    assert creditsOverviewUseCaseProvider != null;
    this.creditsOverviewUseCaseProvider = creditsOverviewUseCaseProvider;
    assert trackerProvider != null;
    this.trackerProvider = trackerProvider;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Object get() {
    // Delegates so that callers of the raw Factory interface get the same fully injected presenter
    // as typed callers of createPresenter.
    return createPresenter();
  }

  /**
   * Each call asks every provider for a value, in constructor order. Whether presenters share
   * dependencies therefore depends on how those providers are scoped. injectMembers returns the
   * same instance it was given, after setting its members.
   */
  public CreditsOverviewPresenter createPresenter() {
    return MembersInjectors.<CreditsOverviewPresenter>injectMembers(
        creditsOverviewPresenterMembersInjector,
        new CreditsOverviewPresenter(
            paymentRepositoryProvider.get(),
            clockProvider.get(),
            creditsOverviewUseCaseProvider.get(),
            trackerProvider.get(),
            preferencesProvider.get()));
  }

  /**
   * Static entry point that returns the factory typed as Factory<CreditsOverviewPresenter>, so
   * callers do not see the raw get.
   */
  public static Factory<CreditsOverviewPresenter> create(
      MembersInjector<CreditsOverviewPresenter> creditsOverviewPresenterMembersInjector,
      Provider<PaymentRepository> paymentRepositoryProvider,
      Provider<Clock> clockProvider,
      Provider<CreditsOverviewUseCase> creditsOverviewUseCaseProvider,
      Provider<Tracker> trackerProvider,
      Provider<Preferences> preferencesProvider) {
    return new CreditsOverviewPresenterFactory(
        creditsOverviewPresenterMembersInjector,
        paymentRepositoryProvider,
        clockProvider,
        creditsOverviewUseCaseProvider,
        trackerProvider,
        preferencesProvider);
  }
}

/*
 * Dagger factory that builds a new CheckoutPresenter on every get. It pulls one instance from each
 * of the eight providers and passes them to the package-private constructor. The members injector
 * then fills any injected members before the presenter is returned, and create is the static entry
 * point that wraps the constructor.
 */
package dk.velrilia.projects.dmm.purchase.checkout.presentation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import android.app.Application;

import dk.velrilia.projects.dmm.StringListSource;
import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.LocationGate;
import dk.velrilia.projects.dmm.common.NetworkObserver;
import dk.velrilia.projects.dmm.common.PlayServicesManager;
import dk.velrilia.projects.dmm.purchase.checkout.summary.CheckoutSummaryPresenter;
import dk.velrilia.projects.dmm.purchase.flow.PurchaseState;

import javax.inject.Provider;

public final class CheckoutPresenterFactory implements Factory<CheckoutPresenter> {
  /**
   * Applied to the finished presenter after construction.
   */
  private final MembersInjector<CheckoutPresenter> membersInjector;
  private final Provider<PurchaseState> basketProvider;
  private final Provider<Tracker> analyticsProvider;
  private final Provider<Application> applicationProvider;
  private final Provider<StringListSource> startZoneRepositoryProvider;
  private final Provider<CheckoutSummaryPresenter> checkoutUseCaseProvider;
  private final Provider<LocationGate> locationProviderProvider;
  private final Provider<PlayServicesManager> playServicesProvider;
  private final Provider<NetworkObserver> connectivityProvider;

  /**
   * Each assert rejects a null provider, but only when the JVM runs with assertions enabled. No
   * provider is asked for a value until get.
   */
  public CheckoutPresenterFactory(
      MembersInjector<CheckoutPresenter> membersInjector,
      Provider<PurchaseState> basketProvider,
      Provider<Tracker> analyticsProvider,
      Provider<Application> applicationProvider,
      Provider<StringListSource> startZoneRepositoryProvider,
      Provider<CheckoutSummaryPresenter> checkoutUseCaseProvider,
      Provider<LocationGate> locationProvider,
      Provider<PlayServicesManager> playServicesProvider,
      Provider<NetworkObserver> connectivityProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert basketProvider != null;
    this.basketProvider = basketProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert startZoneRepositoryProvider != null;
    this.startZoneRepositoryProvider = startZoneRepositoryProvider;
    assert checkoutUseCaseProvider != null;
    this.checkoutUseCaseProvider = checkoutUseCaseProvider;
    assert locationProvider != null;
    this.locationProviderProvider = locationProvider;
    assert playServicesProvider != null;
    this.playServicesProvider = playServicesProvider;
    assert connectivityProvider != null;
    this.connectivityProvider = connectivityProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns the factory typed as
   * Factory.
   */
  public static Factory<CheckoutPresenter> create(
      MembersInjector<CheckoutPresenter> membersInjector,
      Provider<PurchaseState> basketProvider,
      Provider<Tracker> analyticsProvider,
      Provider<Application> applicationProvider,
      Provider<StringListSource> startZoneRepositoryProvider,
      Provider<CheckoutSummaryPresenter> checkoutUseCaseProvider,
      Provider<LocationGate> locationProvider,
      Provider<PlayServicesManager> playServicesProvider,
      Provider<NetworkObserver> connectivityProvider) {
    return new CheckoutPresenterFactory(membersInjector, basketProvider, analyticsProvider, applicationProvider, startZoneRepositoryProvider, checkoutUseCaseProvider, locationProvider, playServicesProvider, connectivityProvider);
  }

  /**
   * There is no caching: each call returns a separate presenter with freshly provided
   * dependencies.
   */
  @Override
  public CheckoutPresenter get() {
    return newPresenter();
  }

  public CheckoutPresenter newPresenter() {
    // Argument order follows CheckoutPresenter's constructor, where the summary source comes
    // before the location, Play Services and connectivity dependencies.
    CheckoutPresenter presenter =
        new CheckoutPresenter(basketProvider.get(), analyticsProvider.get(), applicationProvider.get(), startZoneRepositoryProvider.get(), checkoutUseCaseProvider.get(), locationProviderProvider.get(), playServicesProvider.get(), connectivityProvider.get());
    // Member injection runs after construction, so the constructor cannot rely on injected
    // members.
    return MembersInjectors.injectMembers(membersInjector, presenter);
  }
}

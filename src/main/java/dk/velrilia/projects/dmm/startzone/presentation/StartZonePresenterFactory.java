/*
 * Builds StartZonePresenter instances. It reads one value from each of four providers, hands them
 * to the presenter's package-private constructor, and then runs a members injector on the result.
 * Providers are fixed at construction and queried again on every get.
 */
package dk.velrilia.projects.dmm.startzone.presentation;

import dk.velrilia.projects.dmm.StringListSource;
import dk.velrilia.projects.dmm.common.LocationGate;
import dk.velrilia.projects.dmm.common.NetworkObserver;
import dk.velrilia.projects.dmm.common.PlayServicesManager;

public final class StartZonePresenterFactory implements dagger.internal.Factory<StartZonePresenter> {
  /**
   * Runs after construction, so anything it injects sees a complete presenter.
   */
  private final dagger.MembersInjector<StartZonePresenter> membersInjector;
  private final javax.inject.Provider<PlayServicesManager> playServicesProvider;
  private final javax.inject.Provider<LocationGate> locationServiceProvider;
  private final javax.inject.Provider<StringListSource> zoneRepositoryProvider;
  private final javax.inject.Provider<NetworkObserver> permissionStateProvider;

  public StartZonePresenterFactory(
      dagger.MembersInjector<StartZonePresenter> membersInjector,
      javax.inject.Provider<PlayServicesManager> playServicesProvider,
      javax.inject.Provider<LocationGate> locationServiceProvider,
      javax.inject.Provider<StringListSource> zoneRepositoryProvider,
      javax.inject.Provider<NetworkObserver> permissionStateProvider) {
    // These null checks apply only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert playServicesProvider != null;
    this.playServicesProvider = playServicesProvider;
    assert locationServiceProvider != null;
    this.locationServiceProvider = locationServiceProvider;
    assert zoneRepositoryProvider != null;
    this.zoneRepositoryProvider = zoneRepositoryProvider;
    assert permissionStateProvider != null;
    this.permissionStateProvider = permissionStateProvider;
  }

  /**
   * Only wraps the constructor; the argument order must match it.
   */
  public static dagger.internal.Factory<StartZonePresenter> create(
      dagger.MembersInjector<StartZonePresenter> membersInjector,
      javax.inject.Provider<PlayServicesManager> playServicesProvider,
      javax.inject.Provider<LocationGate> locationServiceProvider,
      javax.inject.Provider<StringListSource> zoneRepositoryProvider,
      javax.inject.Provider<NetworkObserver> permissionStateProvider) {
    return new StartZonePresenterFactory(
        membersInjector, playServicesProvider, locationServiceProvider, zoneRepositoryProvider, permissionStateProvider);
  }

  /**
   * Delegates to createPresenter, so each call yields a new presenter.
   */
  @Override
  public StartZonePresenter get() {
    return createPresenter();
  }

  public StartZonePresenter createPresenter() {
    // Values are fetched in constructor order: play services, location gate, zone repository,
    // network observer; MembersInjectors.injectMembers returns the same instance after injecting
    // it.
    return dagger.internal.MembersInjectors.injectMembers(membersInjector, new StartZonePresenter(
        playServicesProvider.get(),
        locationServiceProvider.get(),
        zoneRepositoryProvider.get(),
        permissionStateProvider.get()));
  }
}

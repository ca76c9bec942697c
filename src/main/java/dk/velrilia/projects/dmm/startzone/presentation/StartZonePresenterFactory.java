package dk.velrilia.projects.dmm.startzone.presentation;

import dk.velrilia.projects.dmm.StringListSource;
import dk.velrilia.projects.dmm.common.LocationGate;
import dk.velrilia.projects.dmm.common.NetworkObserver;
import dk.velrilia.projects.dmm.common.PlayServicesManager;

public final class StartZonePresenterFactory implements a.b.c_2<StartZonePresenter> {
  private final a.b_2<StartZonePresenter> membersInjector;
  private final javax.a.a_2<PlayServicesManager> playServicesProvider;
  private final javax.a.a_2<LocationGate> locationServiceProvider;
  private final javax.a.a_2<StringListSource> zoneRepositoryProvider;
  private final javax.a.a_2<NetworkObserver> permissionStateProvider;

  public StartZonePresenterFactory(
      a.b_2<StartZonePresenter> membersInjector,
      javax.a.a_2<PlayServicesManager> playServicesProvider,
      javax.a.a_2<LocationGate> locationServiceProvider,
      javax.a.a_2<StringListSource> zoneRepositoryProvider,
      javax.a.a_2<NetworkObserver> permissionStateProvider) {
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

  public static a.b.c_2<StartZonePresenter> create(
      a.b_2<StartZonePresenter> membersInjector,
      javax.a.a_2<PlayServicesManager> playServicesProvider,
      javax.a.a_2<LocationGate> locationServiceProvider,
      javax.a.a_2<StringListSource> zoneRepositoryProvider,
      javax.a.a_2<NetworkObserver> permissionStateProvider) {
    return new StartZonePresenterFactory(
        membersInjector, playServicesProvider, locationServiceProvider, zoneRepositoryProvider, permissionStateProvider);
  }

  @Override
  public StartZonePresenter a() {
    return createPresenter();
  }

  public StartZonePresenter createPresenter() {
    return a.b.e_2.a(membersInjector, new StartZonePresenter(
        playServicesProvider.a(),
        locationServiceProvider.a(),
        zoneRepositoryProvider.a(),
        permissionStateProvider.a()));
  }
}

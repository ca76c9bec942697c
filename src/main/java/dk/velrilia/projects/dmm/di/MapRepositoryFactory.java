package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.common.location.LocationLookup;
import dk.velrilia.projects.dmm.common.network.api.TravelApi;
import dk.velrilia.projects.dmm.traveltools.map.loader.LocationUpdates;

public final class MapRepositoryFactory implements a.b.c_2 {
  private final MainActivityModule module;
  private final javax.a.a_2<TravelApi> travelApi;
  private final javax.a.a_2<LocationUpdates> locationUpdates;

  public MapRepositoryFactory(MainActivityModule module, javax.a.a_2<TravelApi> travelApi, javax.a.a_2<LocationUpdates> locationUpdates) {
    assert module != null;
    this.module = module;
    assert travelApi != null;
    this.travelApi = travelApi;
    assert locationUpdates != null;
    this.locationUpdates = locationUpdates;
  }

  public static a.b.c_2<LocationLookup> create(MainActivityModule module, javax.a.a_2<TravelApi> travelApi, javax.a.a_2<LocationUpdates> locationUpdates) {
    return new MapRepositoryFactory(module, travelApi, locationUpdates);
  }

  @Override
  public Object a() {
    return provideMapRepository();
  }

  public LocationLookup provideMapRepository() {
    return a.b.f_2.a(module.provideLocationLookup(travelApi.a(), locationUpdates.a()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a LocationLookup by combining a TravelApi and a LocationUpdates source. Each get()
 * resolves both providers and hands them to MainActivityModule.provideLocationLookup, then rejects
 * a null result with a NullPointerException. Creating this factory touches neither dependency;
 * they are first requested when a LocationLookup is needed.
 */
package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.common.location.LocationLookup;
import dk.velrilia.projects.dmm.common.network.api.TravelApi;
import dk.velrilia.projects.dmm.traveltools.map.loader.LocationUpdates;

public final class MapRepositoryFactory implements dagger.internal.Factory {
  private final MainActivityModule module;
  /**
   * The TravelApi type matches what TicketingModule.provideTravelApi builds from a Retrofit
   * instance.
   */
  private final javax.inject.Provider<TravelApi> travelApi;
  private final javax.inject.Provider<LocationUpdates> locationUpdates;

  public MapRepositoryFactory(MainActivityModule module, javax.inject.Provider<TravelApi> travelApi, javax.inject.Provider<LocationUpdates> locationUpdates) {
    assert module != null;
    this.module = module;
    assert travelApi != null;
    this.travelApi = travelApi;
    assert locationUpdates != null;
    this.locationUpdates = locationUpdates;
  }

  public static dagger.internal.Factory<LocationLookup> create(MainActivityModule module, javax.inject.Provider<TravelApi> travelApi, javax.inject.Provider<LocationUpdates> locationUpdates) {
    return new MapRepositoryFactory(module, travelApi, locationUpdates);
  }

  @Override
  public Object get() {
    return provideMapRepository();
  }

  public LocationLookup provideMapRepository() {
    // Whether a new LocationLookup is built per call depends on the module. This factory adds no
    // caching.
    return dagger.internal.Preconditions.checkNotNull(module.provideLocationLookup(travelApi.get(), locationUpdates.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds LocationUpdates for Dagger. Each get() call pulls a scheduler provider and a location
 * provider from their Providers and constructs a new instance. It then runs the members injector
 * on that instance before returning it.
 */
package dk.velrilia.projects.dmm.traveltools.map.loader;

import com.velrilia.common.scheduling.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

public final class LocationUpdatesFactory implements Factory {
  private final MembersInjector<LocationUpdates> locationUpdatesProvider;

  private final Provider<SchedulerProvider> schedulerProvider;
  private final Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> locationProvider;

  public LocationUpdatesFactory(
      MembersInjector<LocationUpdates> locationUpdatesProvider, Provider<SchedulerProvider> schedulerProvider, Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> locationProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later in createInstance.
    assert locationUpdatesProvider != null;
    this.locationUpdatesProvider = locationUpdatesProvider;
    assert schedulerProvider != null;
    this.schedulerProvider = schedulerProvider;
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  public static Factory<LocationUpdates> create(
      MembersInjector<LocationUpdates> locationUpdatesProvider, Provider<SchedulerProvider> schedulerProvider, Provider<pl.charmas.android.reactivelocation.ReactiveLocationProvider> locationProvider) {
    return new LocationUpdatesFactory(locationUpdatesProvider, schedulerProvider, locationProvider);
  }

  @Override
  public Object get() {
    return createInstance();
  }

  public LocationUpdates createInstance() {
    // The Providers are queried on every call, so each instance gets whatever they supply at that
    // moment.
    return MembersInjectors.injectMembers(locationUpdatesProvider,
        new LocationUpdates(schedulerProvider.get(), locationProvider.get())
    );
  }
}

/*
 * Dagger factory for TripsRequest. get builds a new request from the current values of the three
 * providers and then applies the members injector to it. Every call therefore yields a separate
 * instance with its own destination state.
 */
package dk.velrilia.projects.dmm.traveltools.trips.data;

import com.velrilia.common.scheduling.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.common.network.api.TravelApi;
import dk.velrilia.projects.dmm.traveltools.map.loader.LocationUpdates;

import javax.inject.Provider;

public final class TripsRequestFactory implements Factory<TripsRequest> {
    private final MembersInjector<TripsRequest> membersInjector;
    private final Provider<TravelApi> apiProvider;
    private final Provider<LocationUpdates> locationUpdatesProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public TripsRequestFactory(
            MembersInjector<TripsRequest> membersInjector,
            Provider<TravelApi> apiProvider,
            Provider<LocationUpdates> locationUpdatesProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        // These checks run only when JVM assertions are enabled. Without them, null providers are
        // accepted here and fail later in get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        assert locationUpdatesProvider != null;
        this.locationUpdatesProvider = locationUpdatesProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public TripsRequest get() {
        // Constructor injection comes first and member injection second. The injected instance is
        // what gets returned.
        return MembersInjectors.injectMembers(
                membersInjector,
                new TripsRequest(apiProvider.get(), locationUpdatesProvider.get(), schedulerProvider.get()));
    }

    /**
     * Static entry point that does the same as the constructor, typed as the Factory interface.
     */
    public static Factory<TripsRequest> create(
            MembersInjector<TripsRequest> membersInjector,
            Provider<TravelApi> apiProvider,
            Provider<LocationUpdates> locationUpdatesProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        return new TripsRequestFactory(membersInjector, apiProvider, locationUpdatesProvider, schedulerProvider);
    }
}

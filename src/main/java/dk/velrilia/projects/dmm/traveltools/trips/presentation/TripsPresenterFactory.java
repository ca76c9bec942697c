/*
 * Builds a new TripsPresenter on each get call. The four constructor dependencies are taken fresh
 * from their providers, and the members injector is then applied to the new instance before it is
 * returned. create is a static entry point that wraps the same five arguments. Callers that need
 * one shared presenter must keep the instance themselves, since nothing here caches it.
 */
package dk.velrilia.projects.dmm.traveltools.trips.presentation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.LocationGate;
import dk.velrilia.projects.dmm.common.PlayServicesManager;
import dk.velrilia.projects.dmm.traveltools.trips.data.TripsRequest;

import javax.inject.Provider;

public final class TripsPresenterFactory implements Factory<TripsPresenter> {
    /**
     * Applied to each presenter after construction in get.
     */
    private final MembersInjector<TripsPresenter> membersInjector;
    private final Provider<Tracker> trackerProvider;
    private final Provider<PlayServicesManager> playServicesProvider;
    private final Provider<LocationGate> locationGateProvider;
    private final Provider<TripsRequest> tripsRequestProvider;

    public TripsPresenterFactory(
            MembersInjector<TripsPresenter> membersInjector,
            Provider<Tracker> trackerProvider,
            Provider<PlayServicesManager> playServicesProvider,
            Provider<LocationGate> locationGateProvider,
            Provider<TripsRequest> tripsRequestProvider) {
        // These assertions only run when assertions are enabled; otherwise null providers are
        // stored without a check.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert playServicesProvider != null;
        this.playServicesProvider = playServicesProvider;
        assert locationGateProvider != null;
        this.locationGateProvider = locationGateProvider;
        assert tripsRequestProvider != null;
        this.tripsRequestProvider = tripsRequestProvider;
    }

    @Override
    public TripsPresenter get() {
        // Provider order must match the constructor's parameters: tracker, Play services manager,
        // location gate, then trips request.
        return MembersInjectors.injectMembers(membersInjector, new TripsPresenter(trackerProvider.get(),
                playServicesProvider.get(), locationGateProvider.get(), tripsRequestProvider.get()));
    }

    /**
     * Takes the same arguments, in the same order, as the constructor.
     */
    public static Factory<TripsPresenter> create(
            MembersInjector<TripsPresenter> membersInjector,
            Provider<Tracker> trackerProvider,
            Provider<PlayServicesManager> playServicesProvider,
            Provider<LocationGate> locationGateProvider,
            Provider<TripsRequest> tripsRequestProvider) {
        return new TripsPresenterFactory(membersInjector, trackerProvider, playServicesProvider, locationGateProvider,
                tripsRequestProvider);
    }
}

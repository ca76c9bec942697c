/*
 * Builds MapsPresenter instances for Dagger. Each get() pulls a value from each of six providers
 * and passes them to the MapsPresenter constructor. It then runs the members injector on the new
 * object before returning it. The static create method wires the providers in, and the factory
 * keeps no state beyond them, so whether presenters share dependencies depends on how those
 * providers are scoped.
 */
package dk.velrilia.projects.dmm.traveltools.map.presentation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.LocationGate;
import dk.velrilia.projects.dmm.common.NetworkObserver;
import dk.velrilia.projects.dmm.common.PlayServicesManager;
import dk.velrilia.projects.dmm.traveltools.map.loader.LocationUpdates;
import dk.velrilia.projects.dmm.traveltools.map.loader.StopsLoader;

import javax.inject.Provider;

public final class MapPresenterFactory implements Factory<MapsPresenter> {

    /**
     * Applies field and method injection to a presenter that is already constructed, so injected
     * members are set only after the constructor has run.
     */
    private final MembersInjector<MapsPresenter> membersInjector;
    private final Provider<StopsLoader> mapInteractor;
    private final Provider<LocationUpdates> cameraHelper;
    private final Provider<Tracker> locationService;
    private final Provider<LocationGate> preferences;
    private final Provider<PlayServicesManager> analytics;
    private final Provider<NetworkObserver> placeRepository;

    /**
     * The asserts check for null only when the JVM runs with assertions enabled; otherwise a null
     * provider is stored and fails later, on the first get().
     */
    public MapPresenterFactory(MembersInjector<MapsPresenter> membersInjector, Provider<StopsLoader> mapInteractor, Provider<LocationUpdates> cameraHelper, Provider<Tracker> locationService, Provider<LocationGate> preferences, Provider<PlayServicesManager> analytics, Provider<NetworkObserver> placeRepository) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert mapInteractor != null;
        this.mapInteractor = mapInteractor;
        assert cameraHelper != null;
        this.cameraHelper = cameraHelper;
        assert locationService != null;
        this.locationService = locationService;
        assert preferences != null;
        this.preferences = preferences;
        assert analytics != null;
        this.analytics = analytics;
        assert placeRepository != null;
        this.placeRepository = placeRepository;
    }

    @Override
    public MapsPresenter get() {
        return newPresenter();
    }

    public static Factory<MapsPresenter> create(MembersInjector<MapsPresenter> membersInjector,
                                                       Provider<StopsLoader> mapInteractor,
                                                       Provider<LocationUpdates> cameraHelper,
                                                       Provider<Tracker> locationService,
                                                       Provider<LocationGate> preferences,
                                                       Provider<PlayServicesManager> analytics,
                                                       Provider<NetworkObserver> placeRepository) {
        return new MapPresenterFactory(membersInjector, mapInteractor, cameraHelper, locationService, preferences, analytics, placeRepository);
    }

    /**
     * Arguments follow the declared provider types in the order StopsLoader, LocationUpdates,
     * Tracker, LocationGate, PlayServicesManager, NetworkObserver, which must match the
     * MapsPresenter constructor's parameters. Every call creates a new presenter and calls get()
     * on all six providers.
     */
    public MapsPresenter newPresenter() {
        return MembersInjectors.injectMembers(membersInjector,
            new MapsPresenter(mapInteractor.get(), cameraHelper.get(),locationService.get(), preferences.get(),
                    analytics.get(), placeRepository.get()));
    }
}

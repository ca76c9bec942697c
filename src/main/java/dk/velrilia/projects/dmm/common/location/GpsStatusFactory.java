/*
 * Builds GpsStatus instances for Dagger. Each get call pulls an application, a scheduler provider
 * and a location manager from their providers, constructs a new GpsStatus with them, then runs the
 * members injector over it. The static create method wires the four providers once and returns the
 * factory.
 */
package dk.velrilia.projects.dmm.common.location;

import dagger.internal.MembersInjectors;

import android.app.Application;
import android.location.LocationManager;

import com.velrilia.common.scheduling.SchedulerProvider;

public final class GpsStatusFactory implements dagger.internal.Factory<GpsStatus> {
    private final dagger.MembersInjector<GpsStatus> membersInjector;
    private final javax.inject.Provider<Application> applicationProvider;
    private final javax.inject.Provider<SchedulerProvider> preferencesProvider;
    private final javax.inject.Provider<LocationManager> locationManagerProvider;

    public GpsStatusFactory(
            dagger.MembersInjector<GpsStatus> membersInjector,
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<SchedulerProvider> preferencesProvider,
            javax.inject.Provider<LocationManager> locationManagerProvider) {
        // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails with NullPointerException on the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
        assert locationManagerProvider != null;
        this.locationManagerProvider = locationManagerProvider;
    }

    public static dagger.internal.Factory<GpsStatus> create(
            dagger.MembersInjector<GpsStatus> membersInjector,
            javax.inject.Provider<Application> applicationProvider,
            javax.inject.Provider<SchedulerProvider> preferencesProvider,
            javax.inject.Provider<LocationManager> locationManagerProvider) {
        return new GpsStatusFactory(membersInjector, applicationProvider, preferencesProvider, locationManagerProvider);
    }

    @Override
    public GpsStatus get() {
        // A new instance is built on every call; nothing is cached here.
        return createGpsStatus();
    }

    public GpsStatus createGpsStatus() {
        // Constructor arguments are resolved from the providers first; the members injector is
        // then applied to the built object, which is returned.
        return MembersInjectors.injectMembers(membersInjector, new GpsStatus(
                applicationProvider.get(),
                preferencesProvider.get(),
                locationManagerProvider.get()));
    }

}

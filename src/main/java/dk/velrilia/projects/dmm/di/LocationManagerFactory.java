/*
 * Hands Dagger the Android LocationManager returned by AppModule.provideLocationManager for the
 * provided Application, checked to be non-null.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Application;
import android.location.LocationManager;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocationManagerFactory implements Factory<LocationManager> {

    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public LocationManagerFactory(AppModule module, Provider<Application> applicationProvider) {
        // Skipped without enabled assertions, so a null argument is stored and only fails once
        // get() dereferences it.
        assert module != null;
        this.module = module;

        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LocationManager get() {
        // Each get() repeats the module call; a null result raises NullPointerException with the
        // message below.
        return Preconditions.checkNotNull(
            module.provideLocationManager(applicationProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<LocationManager> create(AppModule module,
        Provider<Application> applicationProvider) {
        return new LocationManagerFactory(module, applicationProvider);
    }
}

/*
 * Builds a NetworkObserver for Dagger by passing the provided Application to
 * AppModule.provideDeviceRepository.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Application;

import dk.velrilia.projects.dmm.common.NetworkObserver;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetworkObserverFactory implements Factory<NetworkObserver> {

    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public NetworkObserverFactory(AppModule module, Provider<Application> applicationProvider) {
        // These are assert-based null checks, inactive unless assertions are enabled, so otherwise
        // the constructor accepts null here.
        assert module != null;
        this.module = module;

        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public NetworkObserver get() {
        // The Application is looked up per call; a null observer from the module throws
        // NullPointerException.
        return Preconditions.checkNotNull(
            module.provideDeviceRepository(applicationProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NetworkObserver> create(AppModule module,
        Provider<Application> applicationProvider) {
        return new NetworkObserverFactory(module, applicationProvider);
    }
}

/*
 * Gives Dagger a LocaleProvider built by AppModule.provideDeviceInfo from the Application that
 * applicationProvider supplies.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Application;

import dk.velrilia.projects.dmm.common.LocaleProvider;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocaleProviderFactory implements Factory<LocaleProvider> {

    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public LocaleProviderFactory(AppModule module, Provider<Application> applicationProvider) {
        // These asserts guard against null only when assertions are enabled at runtime.
        assert module != null;
        this.module = module;

        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public LocaleProvider get() {
        // The Application is fetched on every call and the module invoked again; a null
        // LocaleProvider throws NullPointerException.
        return Preconditions.checkNotNull(
            module.provideDeviceInfo(applicationProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<LocaleProvider> create(AppModule module,
        Provider<Application> applicationProvider) {
        return new LocaleProviderFactory(module, applicationProvider);
    }
}

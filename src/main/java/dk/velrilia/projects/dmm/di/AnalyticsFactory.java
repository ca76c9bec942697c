/*
 * Supplies a ReactiveLocationProvider for Dagger by passing the Application from its provider to
 * AppModule.provideAnalytics on each get() call and rejecting a null result.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Factory<pl.charmas.android.reactivelocation.ReactiveLocationProvider> {

    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public AnalyticsFactory(AppModule module, Provider<Application> applicationProvider) {

        // The assert only fires when JVM assertions are enabled; otherwise a null module is stored
        // and surfaces as a NullPointerException on the first get().
        assert module != null;
        this.module = module;

        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public pl.charmas.android.reactivelocation.ReactiveLocationProvider get() {
        return Preconditions.checkNotNull(
            module.provideAnalytics(applicationProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<pl.charmas.android.reactivelocation.ReactiveLocationProvider> create(AppModule module,
        Provider<Application> applicationProvider) {
        return new AnalyticsFactory(module, applicationProvider);
    }
}

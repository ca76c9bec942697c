package dk.velrilia.projects.dmm.di;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsFactory implements Factory<e.a.a.a.a_2> {

    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public AnalyticsFactory(AppModule module, Provider<Application> applicationProvider) {

        assert module != null;
        this.module = module;

        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public e.a.a.a.a_2 get() {
        return Preconditions.checkNotNull(
            module.provideAnalytics(applicationProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<e.a.a.a.a_2> create(AppModule module,
        Provider<Application> applicationProvider) {
        return new AnalyticsFactory(module, applicationProvider);
    }
}

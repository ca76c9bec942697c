package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.Environment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HeadersFactory implements Factory<c.g_2> {

    private final AppModule module;
    private final Provider<c.t> appConfigProvider;
    private final Provider<Environment> environmentProvider;

    public HeadersFactory(AppModule module, Provider<c.t> appConfigProvider,
        Provider<Environment> environmentProvider) {
        assert module != null;
        this.module = module;

        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;

        assert environmentProvider != null;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public c.g_2 get() {
        return Preconditions.checkNotNull(
            module.createHeaders(appConfigProvider.get(), environmentProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<c.g_2> create(AppModule module,
        Provider<c.t> appConfigProvider,
        Provider<Environment> environmentProvider) {
        return new HeadersFactory(module, appConfigProvider, environmentProvider);
    }
}

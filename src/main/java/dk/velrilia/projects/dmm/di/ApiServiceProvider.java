package dk.velrilia.projects.dmm.di;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceProvider implements Factory<f.n> {
    private final AppModule module;
    private final Provider<c.x> configProvider;
    private final Provider<c.t> endpointProvider;
    private final Provider<Moshi> moshiProvider;

    public ApiServiceProvider(AppModule module, Provider<c.x> configProvider, Provider<c.t> endpointProvider, Provider<Moshi> moshiProvider) {
        assert module != null;
        this.module = module;
        assert configProvider != null;
        this.configProvider = configProvider;
        assert endpointProvider != null;
        this.endpointProvider = endpointProvider;
        assert moshiProvider != null;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public f.n get() {
        return Preconditions.checkNotNull(
                module.provideRetrofit(configProvider.get(), endpointProvider.get(), moshiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<f.n> create(AppModule module, Provider<c.x> configProvider, Provider<c.t> endpointProvider, Provider<Moshi> moshiProvider) {
        return new ApiServiceProvider(module, configProvider, endpointProvider, moshiProvider);
    }
}

/*
 * Builds a Retrofit instance through AppModule.provideRetrofit from three injected providers: an
 * OkHttpClient, an HttpUrl and a Moshi. The constructor only stores the providers, and they are
 * queried inside get(). Nothing is built until the first get() call, and each call repeats the
 * whole chain.
 */
package dk.velrilia.projects.dmm.di;

import com.squareup.moshi.Moshi;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceProvider implements Factory<retrofit2.Retrofit> {
    private final AppModule module;
    private final Provider<okhttp3.OkHttpClient> configProvider;
    private final Provider<okhttp3.HttpUrl> endpointProvider;
    private final Provider<Moshi> moshiProvider;

    public ApiServiceProvider(AppModule module, Provider<okhttp3.OkHttpClient> configProvider, Provider<okhttp3.HttpUrl> endpointProvider, Provider<Moshi> moshiProvider) {
        // These asserts run only with assertions enabled; otherwise a null provider is stored and
        // fails later at get().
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
    public retrofit2.Retrofit get() {
        // Inputs are resolved in the order client, URL, Moshi, matching provideRetrofit's
        // parameters. A null Retrofit from the module throws NullPointerException here.
        return Preconditions.checkNotNull(
                module.provideRetrofit(configProvider.get(), endpointProvider.get(), moshiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<retrofit2.Retrofit> create(AppModule module, Provider<okhttp3.OkHttpClient> configProvider, Provider<okhttp3.HttpUrl> endpointProvider, Provider<Moshi> moshiProvider) {
        return new ApiServiceProvider(module, configProvider, endpointProvider, moshiProvider);
    }
}

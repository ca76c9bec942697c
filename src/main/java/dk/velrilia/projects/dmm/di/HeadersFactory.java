/*
 * Yields an OkHttp CertificatePinner by passing an HttpUrl and the current Environment to
 * AppModule.createHeaders; appConfigProvider is the source of that HttpUrl.
 */
package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.Environment;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HeadersFactory implements Factory<okhttp3.CertificatePinner> {

    private final AppModule module;
    /**
     * Its get() yields the HttpUrl given as createHeaders' first argument.
     */
    private final Provider<okhttp3.HttpUrl> appConfigProvider;
    private final Provider<Environment> environmentProvider;

    public HeadersFactory(AppModule module, Provider<okhttp3.HttpUrl> appConfigProvider,
        Provider<Environment> environmentProvider) {
        assert module != null;
        this.module = module;

        assert appConfigProvider != null;
        this.appConfigProvider = appConfigProvider;

        assert environmentProvider != null;
        this.environmentProvider = environmentProvider;
    }

    @Override
    public okhttp3.CertificatePinner get() {
        // The URL is resolved before the Environment; a null pinner from the module throws
        // NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
            module.createHeaders(appConfigProvider.get(), environmentProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<okhttp3.CertificatePinner> create(AppModule module,
        Provider<okhttp3.HttpUrl> appConfigProvider,
        Provider<Environment> environmentProvider) {
        return new HeadersFactory(module, appConfigProvider, environmentProvider);
    }
}

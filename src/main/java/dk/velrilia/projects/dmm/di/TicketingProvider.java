/*
 * Produces the TicketingComponent through AppModule.provideTicketingClient from an Application, a
 * String and an OkHttpClient, each taken from an injected provider. The providers are stored at
 * construction. Each get() resolves all three and asks the module again.
 */
package dk.velrilia.projects.dmm.di;

import javax.inject.Provider;

import android.app.Application;

import com.velrilia.ticketing.TicketingComponent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TicketingProvider implements Factory<TicketingComponent> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;
    private final Provider<String> apiKeyProvider;
    private final Provider<okhttp3.OkHttpClient> configProvider;

    public TicketingProvider(AppModule module, Provider<Application> applicationProvider, Provider<String> apiKeyProvider, Provider<okhttp3.OkHttpClient> configProvider) {
        // These asserts are checked only when assertions are enabled; otherwise a null provider
        // fails later at get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
        assert apiKeyProvider != null;
        this.apiKeyProvider = apiKeyProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    @Override
    public TicketingComponent get() {
        // Inputs are resolved in the order application, String, client, the same as the module's
        // parameters. A null component throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideTicketingClient(applicationProvider.get(), apiKeyProvider.get(), configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TicketingComponent> create(AppModule module, Provider<Application> applicationProvider, Provider<String> apiKeyProvider, Provider<okhttp3.OkHttpClient> configProvider) {
        return new TicketingProvider(module, applicationProvider, apiKeyProvider, configProvider);
    }
}

/*
 * Produces a SchedulerProvider from AppModule.provideSession, given a TokenSource and Credentials
 * from the injected providers. The providers are stored at construction and resolved only in
 * get(). Each call therefore fetches both inputs afresh and builds again through the module.
 */
package dk.velrilia.projects.dmm.di;

import javax.inject.Provider;

import com.velrilia.common.core.auth.Credentials;
import com.velrilia.common.core.auth.TokenSource;
import com.velrilia.common.scheduling.SchedulerProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionProvider implements Factory<SchedulerProvider> {
    private final AppModule module;
    private final Provider<TokenSource> tokenProvider;
    private final Provider<Credentials> credentialsProvider;

    public SessionProvider(AppModule module, Provider<TokenSource> tokenProvider, Provider<Credentials> credentialsProvider) {
        // These asserts are evaluated only when assertions are enabled; a null provider otherwise
        // fails when get() resolves it.
        assert module != null;
        this.module = module;
        assert tokenProvider != null;
        this.tokenProvider = tokenProvider;
        assert credentialsProvider != null;
        this.credentialsProvider = credentialsProvider;
    }

    @Override
    public SchedulerProvider get() {
        // The TokenSource is resolved before the Credentials, matching the module's parameter
        // order. A null result throws NullPointerException.
        return Preconditions.checkNotNull(
                module.provideSession(tokenProvider.get(), credentialsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SchedulerProvider> create(AppModule module, Provider<TokenSource> tokenProvider, Provider<Credentials> credentialsProvider) {
        return new SessionProvider(module, tokenProvider, credentialsProvider);
    }
}

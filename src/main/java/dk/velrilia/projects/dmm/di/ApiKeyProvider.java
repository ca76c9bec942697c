/*
 * Supplies a String by passing the HttpUrl from configProvider to AppModule.providePushUrl. Both
 * dependencies are fixed at construction. Every get() pulls the HttpUrl from the provider and
 * calls the module again. A null result throws NullPointerException with the Provides message
 * instead of reaching the injection site.
 */
package dk.velrilia.projects.dmm.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiKeyProvider implements Factory<String> {
    private final AppModule module;
    private final Provider<okhttp3.HttpUrl> configProvider;

    public ApiKeyProvider(AppModule module, Provider<okhttp3.HttpUrl> configProvider) {
        assert module != null;
        this.module = module;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    @Override
    public String get() {
        return Preconditions.checkNotNull(
                module.providePushUrl(configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<String> create(AppModule module, Provider<okhttp3.HttpUrl> configProvider) {
        return new ApiKeyProvider(module, configProvider);
    }
}

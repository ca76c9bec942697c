/*
 * Produces a SessionErrorInterceptor for Dagger by handing the app Preferences to
 * AppModule.provideSsgErrorInterceptor.
 */
package dk.velrilia.projects.dmm.di;

import dk.velrilia.projects.dmm.common.network.SessionErrorInterceptor;
import dk.velrilia.projects.dmm.common.prefs.Preferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionErrorInterceptorFactory implements Factory<SessionErrorInterceptor> {

    private final AppModule module;
    /**
     * Preferences come through a Provider and are fetched only when get() runs, so each
     * interceptor receives whatever that provider returns at that moment.
     */
    private final Provider<Preferences> preferencesProvider;

    public SessionErrorInterceptorFactory(AppModule module,
        Provider<Preferences> preferencesProvider) {

        assert module != null;
        this.module = module;

        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public SessionErrorInterceptor get() {
        // A null interceptor from the module throws NullPointerException with the message below.
        return Preconditions.checkNotNull(
            module.provideSsgErrorInterceptor(preferencesProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SessionErrorInterceptor> create(AppModule module,
        Provider<Preferences> preferencesProvider) {
        return new SessionErrorInterceptorFactory(module, preferencesProvider);
    }
}

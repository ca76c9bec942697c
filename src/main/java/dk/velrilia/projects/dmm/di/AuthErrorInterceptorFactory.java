/*
 * Builds an AuthErrorInterceptor for Dagger from a CredentialInvalidator and the app Preferences,
 * each pulled from its own Provider, through AppModule.provideAuthErrorInterceptor.
 */
package dk.velrilia.projects.dmm.di;

import com.velrilia.ssg.signer.core.CredentialInvalidator;
import com.velrilia.ssg.signer.okhttp.AuthErrorInterceptor;

import dk.velrilia.projects.dmm.common.prefs.Preferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AuthErrorInterceptorFactory implements Factory<AuthErrorInterceptor> {

    private final AppModule module;
    private final Provider<CredentialInvalidator> credentialInvalidatorProvider;
    private final Provider<Preferences> preferencesProvider;

    public AuthErrorInterceptorFactory(AppModule module,
        Provider<CredentialInvalidator> credentialInvalidatorProvider,
        Provider<Preferences> preferencesProvider) {

        // These null checks are assert statements, so they are skipped unless assertions are
        // enabled at runtime.
        assert module != null;
        this.module = module;

        assert credentialInvalidatorProvider != null;
        this.credentialInvalidatorProvider = credentialInvalidatorProvider;

        assert preferencesProvider != null;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public AuthErrorInterceptor get() {
        // Both providers are resolved afresh on every call, the invalidator first and then the
        // preferences, following Java's left-to-right argument order; a null from the module
        // throws NullPointerException carrying the message below.
        return Preconditions.checkNotNull(
            module.provideAuthErrorInterceptor(
                credentialInvalidatorProvider.get(),
                preferencesProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<AuthErrorInterceptor> create(AppModule module,
        Provider<CredentialInvalidator> credentialInvalidatorProvider,
        Provider<Preferences> preferencesProvider) {
        return new AuthErrorInterceptorFactory(module, credentialInvalidatorProvider, preferencesProvider);
    }
}

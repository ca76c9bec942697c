/*
 * Turns the OkHttpSigner from its provider into a CredentialInvalidator via
 * AppModule.provideCredentialInvalidator, giving Dagger a factory that calls the module anew each
 * time get() is asked.
 */
package dk.velrilia.projects.dmm.di;

import com.velrilia.ssg.signer.core.CredentialInvalidator;
import com.velrilia.ssg.signer.okhttp.OkHttpSigner;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CredentialInvalidatorFactory implements Factory<CredentialInvalidator> {

    private final AppModule module;
    private final Provider<OkHttpSigner> signerProvider;

    public CredentialInvalidatorFactory(AppModule module,
        Provider<OkHttpSigner> signerProvider) {

        assert module != null;
        this.module = module;

        assert signerProvider != null;
        this.signerProvider = signerProvider;
    }

    @Override
    public CredentialInvalidator get() {
        // Nothing is cached here, so each get() asks signerProvider for a signer and the module
        // for a fresh result; a null result throws NullPointerException.
        return Preconditions.checkNotNull(
            module.provideCredentialInvalidator(signerProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<CredentialInvalidator> create(AppModule module,
        Provider<OkHttpSigner> signerProvider) {
        return new CredentialInvalidatorFactory(module, signerProvider);
    }
}

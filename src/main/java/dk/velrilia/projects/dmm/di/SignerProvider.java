/*
 * Builds an OkHttpSigner through AppModule.provideSigner from three providers: a CredentialStore,
 * a Registration and an HttpUrl. The constructor only stores the module and providers. Every get()
 * resolves all three and calls the module again, so nothing is created until the first request.
 */
package dk.velrilia.projects.dmm.di;

import javax.inject.Provider;

import com.velrilia.ssg.signer.okhttp.OkHttpSigner;
import com.velrilia.ssg.signer.provider.CredentialStore;
import com.velrilia.ssg.signer.provider.Registration;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignerProvider implements Factory<OkHttpSigner> {
    private final AppModule module;
    private final Provider<CredentialStore> credentialStoreProvider;
    private final Provider<Registration> registrationProvider;
    private final Provider<okhttp3.HttpUrl> configProvider;

    public SignerProvider(AppModule module, Provider<CredentialStore> credentialStoreProvider, Provider<Registration> registrationProvider, Provider<okhttp3.HttpUrl> configProvider) {
        // These asserts take effect only when Java assertions are enabled; with them off, a null
        // provider is kept and fails at get().
        assert module != null;
        this.module = module;
        assert credentialStoreProvider != null;
        this.credentialStoreProvider = credentialStoreProvider;
        assert registrationProvider != null;
        this.registrationProvider = registrationProvider;
        assert configProvider != null;
        this.configProvider = configProvider;
    }

    @Override
    public OkHttpSigner get() {
        // Arguments are resolved in the order credential store, registration, URL, matching
        // provideSigner's parameters. A null OkHttpSigner from the module is turned into a
        // NullPointerException with the Provides message.
        return Preconditions.checkNotNull(
                module.provideSigner(credentialStoreProvider.get(), registrationProvider.get(), configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<OkHttpSigner> create(AppModule module, Provider<CredentialStore> credentialStoreProvider, Provider<Registration> registrationProvider, Provider<okhttp3.HttpUrl> configProvider) {
        return new SignerProvider(module, credentialStoreProvider, registrationProvider, configProvider);
    }
}

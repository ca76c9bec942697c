/*
 * Produces a CredentialStore for Dagger by handing the Application and an RxSharedPreferences
 * instance to AppModule.provideCredentialStore. The two providers are held from construction and
 * only queried when get() runs.
 */
package dk.velrilia.projects.dmm.di;

import android.app.Application;

import com.velrilia.ssg.signer.provider.CredentialStore;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CredentialStoreFactory implements Factory<CredentialStore> {

    private final AppModule module;
    private final Provider<Application> applicationProvider;
    /**
     * Supplies the RxSharedPreferences passed as the module method's second argument.
     */
    private final Provider<com.f2prateek.rx.preferences.RxSharedPreferences> preferenceStoreProvider;

    public CredentialStoreFactory(AppModule module,
        Provider<Application> applicationProvider,
        Provider<com.f2prateek.rx.preferences.RxSharedPreferences> preferenceStoreProvider) {

        assert module != null;
        this.module = module;

        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;

        assert preferenceStoreProvider != null;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public CredentialStore get() {
        // The Application is resolved before the preferences, per argument order; if the module
        // returns null, checkNotNull throws NullPointerException with the message below instead of
        // handing null to the graph.
        return Preconditions.checkNotNull(
            module.provideCredentialStore(
                applicationProvider.get(),
                preferenceStoreProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<CredentialStore> create(AppModule module,
        Provider<Application> applicationProvider,
        Provider<com.f2prateek.rx.preferences.RxSharedPreferences> preferenceStoreProvider) {
        return new CredentialStoreFactory(module, applicationProvider, preferenceStoreProvider);
    }
}

/*
 * Supplies SharedPreferences from AppModule.provideSharedPreferences, passing the Application
 * taken from applicationProvider. The Application is resolved only inside get(), and each get()
 * calls the module again. PreferenceStoreProvider takes this type as its input.
 */
package dk.velrilia.projects.dmm.di;

import javax.inject.Provider;

import android.app.Application;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SharedPreferencesProvider implements Factory<SharedPreferences> {
    private final AppModule module;
    private final Provider<Application> applicationProvider;

    public SharedPreferencesProvider(AppModule module, Provider<Application> applicationProvider) {
        // These asserts run only with Java assertions enabled; otherwise a null provider is stored
        // and fails at get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SharedPreferences get() {
        // A null SharedPreferences from the module raises NullPointerException with the Provides
        // message.
        return Preconditions.checkNotNull(
                module.provideSharedPreferences(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferences> create(AppModule module, Provider<Application> applicationProvider) {
        return new SharedPreferencesProvider(module, applicationProvider);
    }
}

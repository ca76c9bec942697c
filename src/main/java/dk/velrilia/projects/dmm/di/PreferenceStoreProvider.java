/*
 * Produces RxSharedPreferences from AppModule.providePreferenceStore, wrapping the
 * SharedPreferences taken from preferencesProvider. The SharedPreferences are resolved only inside
 * get(), and the module is asked again on every call. Other factories in this package, such as
 * RepositoryProvider and BooleanStoreProvider, consume this type through their storeProvider.
 */
package dk.velrilia.projects.dmm.di;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceStoreProvider implements Factory<RxSharedPreferences> {
  private final AppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceStoreProvider(AppModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public RxSharedPreferences get() {
    // A null store from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(
        module.providePreferenceStore(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RxSharedPreferences> create(
      AppModule module, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceStoreProvider(module, preferencesProvider);
  }
}

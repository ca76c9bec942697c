package dk.velrilia.projects.dmm.di;

import javax.inject.Provider;

import android.content.SharedPreferences;

import com.c.a.a.e_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferenceStoreProvider implements Factory<e_2> {
  private final AppModule module;

  private final Provider<SharedPreferences> preferencesProvider;

  public PreferenceStoreProvider(AppModule module, Provider<SharedPreferences> preferencesProvider) {
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public e_2 get() {
    return Preconditions.checkNotNull(
        module.providePreferenceStore(preferencesProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<e_2> create(
      AppModule module, Provider<SharedPreferences> preferencesProvider) {
    return new PreferenceStoreProvider(module, preferencesProvider);
  }
}

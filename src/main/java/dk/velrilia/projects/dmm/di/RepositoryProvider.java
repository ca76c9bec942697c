/*
 * Supplies Preferences from AppModule.provideRepository, passing the RxSharedPreferences taken
 * from storeProvider. The constructor only stores its arguments. Every get() resolves the store
 * and calls the module again.
 */
package dk.velrilia.projects.dmm.di;

import javax.inject.Provider;

import com.f2prateek.rx.preferences.RxSharedPreferences;

import dk.velrilia.projects.dmm.common.prefs.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryProvider implements Factory<Preferences> {
  private final AppModule module;

  private final Provider<RxSharedPreferences> storeProvider;

  public RepositoryProvider(AppModule module, Provider<RxSharedPreferences> storeProvider) {
    // These asserts apply only when Java assertions are enabled; otherwise a null provider fails
    // at get().
    assert module != null;
    this.module = module;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public Preferences get() {
    // A null Preferences from the module is rejected with NullPointerException and the Provides
    // message.
    return Preconditions.checkNotNull(
        module.provideRepository(storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preferences> create(
      AppModule module, Provider<RxSharedPreferences> storeProvider) {
    return new RepositoryProvider(module, storeProvider);
  }
}

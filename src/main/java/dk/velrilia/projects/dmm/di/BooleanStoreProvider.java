/*
 * Supplies a Preference<Boolean> by handing the RxSharedPreferences from storeProvider to
 * AppModule.shouldPurgeProductsPreference. The provider is resolved only inside get(), so the
 * preference store is not touched at construction.
 */
package dk.velrilia.projects.dmm.di;

import javax.inject.Provider;

import com.f2prateek.rx.preferences.Preference;
import com.f2prateek.rx.preferences.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BooleanStoreProvider implements Factory<Preference<Boolean>> {
  private final AppModule module;

  private final Provider<RxSharedPreferences> storeProvider;

  public BooleanStoreProvider(AppModule module, Provider<RxSharedPreferences> storeProvider) {
    // These asserts are evaluated only when Java assertions are enabled; otherwise a null is
    // stored and fails at get().
    assert module != null;
    this.module = module;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public Preference<Boolean> get() {
    // Each call resolves the store and asks the module again. A null Preference becomes a
    // NullPointerException with the Provides message.
    return Preconditions.checkNotNull(
        module.shouldPurgeProductsPreference(storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Preference<Boolean>> create(
      AppModule module, Provider<RxSharedPreferences> storeProvider) {
    return new BooleanStoreProvider(module, storeProvider);
  }
}

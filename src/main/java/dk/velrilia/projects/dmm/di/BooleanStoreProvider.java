package dk.velrilia.projects.dmm.di;

import javax.inject.Provider;

import com.c.a.a.d_2;
import com.c.a.a.e_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BooleanStoreProvider implements Factory<d_2<Boolean>> {
  private final AppModule module;

  private final Provider<e_2> storeProvider;

  public BooleanStoreProvider(AppModule module, Provider<e_2> storeProvider) {
    assert module != null;
    this.module = module;
    assert storeProvider != null;
    this.storeProvider = storeProvider;
  }

  @Override
  public d_2<Boolean> get() {
    return Preconditions.checkNotNull(
        module.shouldPurgeProductsPreference(storeProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<d_2<Boolean>> create(
      AppModule module, Provider<e_2> storeProvider) {
    return new BooleanStoreProvider(module, storeProvider);
  }
}

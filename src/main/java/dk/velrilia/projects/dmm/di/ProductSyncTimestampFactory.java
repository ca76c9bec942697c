package dk.velrilia.projects.dmm.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductSyncTimestampFactory implements Factory<com.c.a.a.d_2<Long>> {

    private final AppModule module;
    private final Provider<com.c.a.a.e_2> preferenceStoreProvider;

    public ProductSyncTimestampFactory(AppModule module,
        Provider<com.c.a.a.e_2> preferenceStoreProvider) {

        assert module != null;
        this.module = module;

        assert preferenceStoreProvider != null;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public com.c.a.a.d_2<Long> get() {
        return Preconditions.checkNotNull(
            module.productSyncTimestampPreference(
                preferenceStoreProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.c.a.a.d_2<Long>> create(AppModule module,
        Provider<com.c.a.a.e_2> preferenceStoreProvider) {
        return new ProductSyncTimestampFactory(module, preferenceStoreProvider);
    }
}

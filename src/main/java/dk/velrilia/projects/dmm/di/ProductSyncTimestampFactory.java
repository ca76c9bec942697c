/*
 * Supplies a Long-valued rx Preference to Dagger by giving the RxSharedPreferences from its
 * provider to AppModule.productSyncTimestampPreference.
 */
package dk.velrilia.projects.dmm.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductSyncTimestampFactory implements Factory<com.f2prateek.rx.preferences.Preference<Long>> {

    private final AppModule module;
    /**
     * Queried only inside get(), so nothing is resolved from it while the factory is being
     * constructed.
     */
    private final Provider<com.f2prateek.rx.preferences.RxSharedPreferences> preferenceStoreProvider;

    public ProductSyncTimestampFactory(AppModule module,
        Provider<com.f2prateek.rx.preferences.RxSharedPreferences> preferenceStoreProvider) {

        assert module != null;
        this.module = module;

        assert preferenceStoreProvider != null;
        this.preferenceStoreProvider = preferenceStoreProvider;
    }

    @Override
    public com.f2prateek.rx.preferences.Preference<Long> get() {
        // A null Preference from the module throws NullPointerException carrying the message
        // below.
        return Preconditions.checkNotNull(
            module.productSyncTimestampPreference(
                preferenceStoreProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<com.f2prateek.rx.preferences.Preference<Long>> create(AppModule module,
        Provider<com.f2prateek.rx.preferences.RxSharedPreferences> preferenceStoreProvider) {
        return new ProductSyncTimestampFactory(module, preferenceStoreProvider);
    }
}

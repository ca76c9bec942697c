/*
 * Creates the push HandlerRegistry for Dagger by calling AppModule.provideJsonAdapters with a
 * SchedulerProvider and a Moshi instance, both fetched from providers at get() time rather than at
 * construction.
 */
package dk.velrilia.projects.dmm.di;

import com.squareup.moshi.Moshi;
import com.velrilia.common.scheduling.SchedulerProvider;

import dk.velrilia.projects.dmm.push.handler.HandlerRegistry;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class HandlerRegistryFactory implements Factory<HandlerRegistry> {

    private final AppModule module;
    /**
     * Holds a Provider of SchedulerProvider; its get() yields the SchedulerProvider object the
     * module receives.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<Moshi> moshiProvider;

    public HandlerRegistryFactory(AppModule module,
        Provider<SchedulerProvider> schedulerProvider,
        Provider<Moshi> moshiProvider) {

        assert module != null;
        this.module = module;

        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;

        assert moshiProvider != null;
        this.moshiProvider = moshiProvider;
    }

    @Override
    public HandlerRegistry get() {
        // Each get() resolves both providers and calls the module again; a null registry throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
            module.provideJsonAdapters(
                schedulerProvider.get(),
                moshiProvider.get()),
            "Cannot return null from a non-@Nullable @Provides method"
        );
    }

    public static Factory<HandlerRegistry> create(AppModule module,
        Provider<SchedulerProvider> schedulerProvider,
        Provider<Moshi> moshiProvider) {
        return new HandlerRegistryFactory(module, schedulerProvider, moshiProvider);
    }
}

/*
 * Builds StopsLoader for Dagger. Each get() creates a new loader from the API, scheduler provider
 * and subscribe scheduler Providers, then applies the members injector. StopsLoader keeps its
 * search area in fields. So a fresh instance from here starts with no area set and needs
 * setSearchArea before execute.
 */
package dk.velrilia.projects.dmm.traveltools.map.loader;

import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.common.domain.interactor.SubscribeScheduler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dk.velrilia.projects.dmm.common.network.api.TravelApi;
import javax.inject.Provider;

public final class StopsLoaderFactory implements Factory {
    private final MembersInjector<StopsLoader> loaderProvider;
    private final Provider<TravelApi> repositoryProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<SubscribeScheduler> subscribeSchedulerProvider;

    public StopsLoaderFactory(
            MembersInjector<StopsLoader> loaderProvider, Provider<TravelApi> repositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SubscribeScheduler> subscribeSchedulerProvider) {
        // Checked only when assertions are enabled; without them a null Provider surfaces as
        // NullPointerException in createInstance.
        assert loaderProvider != null;
        this.loaderProvider = loaderProvider;
        assert repositoryProvider != null;
        this.repositoryProvider = repositoryProvider;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert subscribeSchedulerProvider != null;
        this.subscribeSchedulerProvider = subscribeSchedulerProvider;
    }

    public static Factory<StopsLoader> create(
            MembersInjector<StopsLoader> loaderProvider, Provider<TravelApi> repositoryProvider, Provider<SchedulerProvider> schedulerProvider, Provider<SubscribeScheduler> subscribeSchedulerProvider) {
        return new StopsLoaderFactory(loaderProvider, repositoryProvider, schedulerProvider, subscribeSchedulerProvider);
    }

    @Override
    public Object get() {
        return createInstance();
    }

    public StopsLoader createInstance() {
        return MembersInjectors.injectMembers(loaderProvider,
                new StopsLoader(repositoryProvider.get(), schedulerProvider.get(), subscribeSchedulerProvider.get()));
    }
}

/*
 * Supplies PopularProductsUseCase instances from three javax.inject providers. get and
 * createUseCase build a fresh use case from the current scheduler and product source, then pass it
 * through the members injector before returning it. Callers get a factory either from the static
 * create method or from the constructor, and both take the same three providers.
 */
package dk.velrilia.projects.dmm.home.data;

import com.velrilia.common.scheduling.SchedulerProvider;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.purchase.products.domain.usecase.GetProductsUseCase;

import javax.inject.Provider;

public final class PopularProductsUseCaseFactory implements Factory<PopularProductsUseCase> {
    private final MembersInjector<PopularProductsUseCase> membersInjector;

    private final Provider<SchedulerProvider> schedulerProvider;

    private final Provider<GetProductsUseCase> productsRepositoryProvider;

    public PopularProductsUseCaseFactory(
            MembersInjector<PopularProductsUseCase> membersInjector,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<GetProductsUseCase> productsRepositoryProvider) {
        // These null checks use assert, so they run only when the JVM has assertions enabled.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
        assert productsRepositoryProvider != null;
        this.productsRepositoryProvider = productsRepositoryProvider;
    }

    @Override
    public PopularProductsUseCase get() {
        return createUseCase();
    }

    /**
     * Each call asks both providers again, so every call yields a new use case whose dependencies
     * follow the scoping of those providers.
     */
    public PopularProductsUseCase createUseCase() {
        PopularProductsUseCase instance =
                new PopularProductsUseCase(
                        schedulerProvider.get(),
                        productsRepositoryProvider.get());
        // Constructor injection happens first, then membersInjector applies any field or method
        // injection to the finished instance, which is what gets returned.
        return MembersInjectors.injectMembers(membersInjector, instance);
    }

    public static Factory<PopularProductsUseCase> create(
            MembersInjector<PopularProductsUseCase> membersInjector,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<GetProductsUseCase> productsRepositoryProvider) {
        return new PopularProductsUseCaseFactory(membersInjector, schedulerProvider, productsRepositoryProvider);
    }
}

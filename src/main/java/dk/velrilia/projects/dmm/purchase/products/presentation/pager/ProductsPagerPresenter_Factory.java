/*
 * Creates ProductsPagerPresenter for injection. get builds a new presenter from the current
 * tracker and use-case providers, passes it through the members injector and returns the result.
 * Each get call produces a new presenter, and any sharing depends on how this factory is wrapped.
 */
package dk.velrilia.projects.dmm.purchase.products.presentation.pager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.purchase.products.domain.usecase.ProductPagerUseCase;

import javax.inject.Provider;

public final class ProductsPagerPresenter_Factory implements Factory<ProductsPagerPresenter> {
    private final MembersInjector<ProductsPagerPresenter> membersInjector;
    private final Provider<Tracker> trackerProvider;
    private final Provider<ProductPagerUseCase> productsInteractorProvider;

    public ProductsPagerPresenter_Factory(
            MembersInjector<ProductsPagerPresenter> membersInjector,
            Provider<Tracker> trackerProvider,
            Provider<ProductPagerUseCase> productsInteractorProvider) {
        // These null checks run only when assertions are enabled. Otherwise a null provider fails
        // at the first get.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert productsInteractorProvider != null;
        this.productsInteractorProvider = productsInteractorProvider;
    }

    public static Factory<ProductsPagerPresenter> create(
            MembersInjector<ProductsPagerPresenter> membersInjector,
            Provider<Tracker> trackerProvider,
            Provider<ProductPagerUseCase> productsInteractorProvider) {
        return new ProductsPagerPresenter_Factory(
                membersInjector, trackerProvider, productsInteractorProvider);
    }

    @Override
    public ProductsPagerPresenter get() {
        // The presenter is constructed first, and then the members injector performs any field
        // injection on the built object.
        return MembersInjectors.injectMembers(
                membersInjector,
                new ProductsPagerPresenter(trackerProvider.get(), productsInteractorProvider.get()));
    }
}

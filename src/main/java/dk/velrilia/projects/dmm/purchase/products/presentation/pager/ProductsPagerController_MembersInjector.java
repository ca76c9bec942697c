/*
 * Sets the injected members of ProductsPagerController: the toolbar through
 * ToolbarMembersInjector, then presenter and analytics from their providers. Each injectMembers
 * call draws a value from each provider. Whether that yields a shared object or a new one is up to
 * the provider.
 */
package dk.velrilia.projects.dmm.purchase.products.presentation.pager;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

import javax.inject.Provider;

public final class ProductsPagerController_MembersInjector implements MembersInjector<ProductsPagerController> {
    private final Provider<Toolbar> toolbarProvider;
    private final Provider<ProductsPagerPresenter> presenterProvider;
    private final Provider<Tracker> analyticsProvider;

    public ProductsPagerController_MembersInjector(
            Provider<Toolbar> toolbarProvider,
            Provider<ProductsPagerPresenter> presenterProvider,
            Provider<Tracker> analyticsProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider surfaces
        // later, as a NullPointerException inside injectMembers.
        assert toolbarProvider != null;
        this.toolbarProvider = toolbarProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
    }

    public static MembersInjector<ProductsPagerController> create(
            Provider<Toolbar> toolbarProvider,
            Provider<ProductsPagerPresenter> presenterProvider,
            Provider<Tracker> analyticsProvider) {
        return new ProductsPagerController_MembersInjector(
                toolbarProvider, presenterProvider, analyticsProvider);
    }

    @Override
    public void injectMembers(ProductsPagerController instance) {
        // Fails immediately with a clear message on null, rather than at the first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
        instance.presenter = presenterProvider.get();
        instance.analytics = analyticsProvider.get();
    }
}

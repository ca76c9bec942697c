/*
 * Fills a CheckoutController's injected fields. injectMembers first hands the toolbar provider to
 * ToolbarMembersInjector, then sets presenter and dataComponent from fresh get calls on their
 * providers. create is a static shortcut for the constructor. Each injection asks the providers
 * again, so the providers' scoping decides whether instances are shared between controllers.
 */
package dk.velrilia.projects.dmm.purchase.checkout.presentation;

import android.support.v7.widget.Toolbar;

import javax.inject.Provider;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;
import dk.velrilia.projects.dmm.di.Routers;

public final class CheckoutController_Factory implements MembersInjector<CheckoutController> {

    private final Provider<Toolbar> toolbarProvider;
    private final Provider<CheckoutPresenter> presenterProvider;
    private final Provider<Routers> dataComponentProvider;

    public CheckoutController_Factory(Provider<Toolbar> toolbarProvider,
                                      Provider<CheckoutPresenter> presenterProvider,
                                      Provider<Routers> dataComponentProvider) {
        // These asserts run only with assertions enabled. Otherwise a null provider is stored here
        // and fails later, inside injectMembers.
        assert toolbarProvider != null;
        this.toolbarProvider = toolbarProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert dataComponentProvider != null;
        this.dataComponentProvider = dataComponentProvider;
    }

    @Override
    public void injectMembers(CheckoutController instance) {
        // A null instance fails at once with a clear message instead of later at a field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
        instance.presenter = presenterProvider.get();
        instance.dataComponent = dataComponentProvider.get();
    }

    public static MembersInjector<CheckoutController> create(Provider<Toolbar> toolbarProvider,
                                                             Provider<CheckoutPresenter> presenterProvider,
                                                             Provider<Routers> dataComponentProvider) {
        return new CheckoutController_Factory(toolbarProvider,
                presenterProvider,
                dataComponentProvider);
    }
}

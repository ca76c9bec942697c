/*
 * Injects a controller's dependencies: the toolbar through the shared toolbar injector, and the
 * presenter by taking a value from its provider. Each injectMembers call asks the providers again,
 * so whether instances are shared depends on how those providers are scoped.
 */
package dk.velrilia.projects.dmm.payment.management;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

import javax.inject.Provider;

public final class EditPaymentMethodsController_MembersInjector implements MembersInjector<EditPaymentMethodsController> {

    private final Provider<Toolbar> toolbar;
    private final Provider<EditPaymentMethodsPresenter> presenterProvider;

    public EditPaymentMethodsController_MembersInjector(
            Provider<Toolbar> toolbar, Provider<EditPaymentMethodsPresenter> presenterProvider) {
        // These asserts only run when assertions are enabled; the providers are stored for every
        // later injection.
        assert toolbar != null;
        this.toolbar = toolbar;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<EditPaymentMethodsController> create(
            Provider<Toolbar> toolbar, Provider<EditPaymentMethodsPresenter> presenterProvider) {
        return new EditPaymentMethodsController_MembersInjector(toolbar, presenterProvider);
    }

    @Override
    public void injectMembers(EditPaymentMethodsController instance) {
        // Rejects null explicitly, so a missing target fails here with a clear message rather than
        // inside a helper.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ToolbarMembersInjector.injectToolbar(instance, toolbar);
        // Overwrites any presenter already set, so injecting the same controller twice replaces
        // it.
        instance.presenter = presenterProvider.get();
    }
}

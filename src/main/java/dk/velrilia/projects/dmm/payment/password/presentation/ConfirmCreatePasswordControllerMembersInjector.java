/*
 * Fills the injected fields of a ConfirmCreatePasswordController. The toolbar is set through
 * ToolbarMembersInjector, then navigator and presenter are assigned from their providers.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import javax.inject.Provider;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

public final class ConfirmCreatePasswordControllerMembersInjector implements MembersInjector<ConfirmCreatePasswordController> {
    private final Provider<Toolbar> toolbar;
    private final Provider<OverlayPresenter> navigator;
    private final Provider<CreatePasswordPresenter> presenter;

    public ConfirmCreatePasswordControllerMembersInjector(Provider<Toolbar> toolbar, Provider<OverlayPresenter> navigator, Provider<CreatePasswordPresenter> presenter) {
        // Asserts run only when assertions are enabled. Otherwise a null provider fails on the
        // first injectMembers call.
        assert toolbar != null;
        this.toolbar = toolbar;
        assert navigator != null;
        this.navigator = navigator;
        assert presenter != null;
        this.presenter = presenter;
    }

    @Override
    public void injectMembers(ConfirmCreatePasswordController instance) {
        // Rejects a null target before any provider is touched.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ToolbarMembersInjector.injectToolbar(instance, toolbar);
        // The providers are asked again on every call. Sharing of navigator or presenter between
        // screens therefore follows from how the providers are scoped.
        instance.navigator = navigator.get();
        instance.presenter = presenter.get();
    }

    /**
     * Static entry point with the same effect as the constructor.
     */
    public static MembersInjector<ConfirmCreatePasswordController> create(Provider<Toolbar> toolbar, Provider<OverlayPresenter> navigator, Provider<CreatePasswordPresenter> presenter) {
        return new ConfirmCreatePasswordControllerMembersInjector(toolbar, navigator, presenter);
    }
}

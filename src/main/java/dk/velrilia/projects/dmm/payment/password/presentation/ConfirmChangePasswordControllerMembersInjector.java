/*
 * Fills the injected fields of a ConfirmChangePasswordController from three providers. The toolbar
 * goes in through ToolbarMembersInjector, then navigator and presenter are assigned directly.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import javax.inject.Provider;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

public final class ConfirmChangePasswordControllerMembersInjector implements MembersInjector<ConfirmChangePasswordController> {
    private final Provider<Toolbar> toolbar;
    private final Provider<OverlayPresenter> navigator;
    private final Provider<ChangePasswordPresenter> presenter;

    public ConfirmChangePasswordControllerMembersInjector(Provider<Toolbar> toolbar, Provider<OverlayPresenter> navigator, Provider<ChangePasswordPresenter> presenter) {
        // Asserts only run with assertions enabled. Without them, a null provider only shows up on
        // the first injectMembers call.
        assert toolbar != null;
        this.toolbar = toolbar;
        assert navigator != null;
        this.navigator = navigator;
        assert presenter != null;
        this.presenter = presenter;
    }

    @Override
    public void injectMembers(ConfirmChangePasswordController instance) {
        // A null target fails at once, before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ToolbarMembersInjector.injectToolbar(instance, toolbar);
        // Each call asks the providers again. Whether this controller shares its navigator or
        // presenter with other screens depends on how those providers are scoped.
        instance.navigator = navigator.get();
        instance.presenter = presenter.get();
    }

    /**
     * Static entry point with the same effect as the constructor.
     */
    public static MembersInjector<ConfirmChangePasswordController> create(Provider<Toolbar> toolbar, Provider<OverlayPresenter> navigator, Provider<ChangePasswordPresenter> presenter) {
        return new ConfirmChangePasswordControllerMembersInjector(toolbar, navigator, presenter);
    }
}

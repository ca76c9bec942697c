/*
 * Fills the injected fields of a CreatePasswordController. It sets the toolbar via
 * ToolbarMembersInjector, then navigator and presenter from their providers.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import javax.inject.Provider;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

public final class CreatePasswordControllerMembersInjector implements MembersInjector<CreatePasswordController> {
    private final Provider<Toolbar> toolbar;
    private final Provider<OverlayPresenter> navigator;
    private final Provider<PasswordInputPresenter> presenter;

    public CreatePasswordControllerMembersInjector(Provider<Toolbar> toolbar, Provider<OverlayPresenter> navigator, Provider<PasswordInputPresenter> presenter) {
        // Asserts only act when assertions are enabled. Otherwise a null provider surfaces in
        // injectMembers.
        assert toolbar != null;
        this.toolbar = toolbar;
        assert navigator != null;
        this.navigator = navigator;
        assert presenter != null;
        this.presenter = presenter;
    }

    @Override
    public void injectMembers(CreatePasswordController instance) {
        // A null target throws before any provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ToolbarMembersInjector.injectToolbar(instance, toolbar);
        // Fresh provider calls on each injection. Whether instances are shared depends on provider
        // scoping.
        instance.navigator = navigator.get();
        instance.presenter = presenter.get();
    }

    /**
     * Static entry point with the same effect as the constructor.
     */
    public static MembersInjector<CreatePasswordController> create(Provider<Toolbar> toolbar, Provider<OverlayPresenter> navigator, Provider<PasswordInputPresenter> presenter) {
        return new CreatePasswordControllerMembersInjector(toolbar, navigator, presenter);
    }
}

/*
 * Fills the injected fields of an EnterCurrentPasswordController. The toolbar goes through
 * ToolbarMembersInjector, then navigator and presenter come from their providers.
 */
package dk.velrilia.projects.dmm.payment.password.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import javax.inject.Provider;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

public final class EnterCurrentPasswordControllerMembersInjector implements MembersInjector<EnterCurrentPasswordController> {
    private final Provider<Toolbar> toolbar;
    private final Provider<OverlayPresenter> navigator;
    private final Provider<ResetPasswordPresenter> presenter;

    public EnterCurrentPasswordControllerMembersInjector(Provider<Toolbar> toolbar, Provider<OverlayPresenter> navigator, Provider<ResetPasswordPresenter> presenter) {
        // Asserts work only with assertions enabled. Without them, a null provider fails on
        // injection.
        assert toolbar != null;
        this.toolbar = toolbar;
        assert navigator != null;
        this.navigator = navigator;
        assert presenter != null;
        this.presenter = presenter;
    }

    @Override
    public void injectMembers(EnterCurrentPasswordController instance) {
        // Fails fast on a null target, before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ToolbarMembersInjector.injectToolbar(instance, toolbar);
        // The providers are asked on every call. Whether the instances are shared follows from
        // provider scoping.
        instance.navigator = navigator.get();
        instance.presenter = presenter.get();
    }

    /**
     * Static entry point with the same effect as the constructor.
     */
    public static MembersInjector<EnterCurrentPasswordController> create(Provider<Toolbar> toolbar, Provider<OverlayPresenter> navigator, Provider<ResetPasswordPresenter> presenter) {
        return new EnterCurrentPasswordControllerMembersInjector(toolbar, navigator, presenter);
    }
}

/*
 * Fills CardRegistrationController's injected fields from three providers: the toolbar through
 * ToolbarMembersInjector, then presenter and overlayPresenter by direct assignment. create and the
 * constructor only store the providers, and nothing is built until injectMembers runs. Every
 * injectMembers call asks each provider again, so whether repeated calls share objects depends on
 * how the providers are scoped.
 */
package dk.velrilia.projects.dmm.payment.registration.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.OverlayPresenter;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

import javax.inject.Provider;

public final class CardRegistrationControllerMembersInjector
        implements MembersInjector<CardRegistrationController> {
    private final Provider<Toolbar> toolbarProvider;
    private final Provider<CardRegistrationPresenter> presenterProvider;
    private final Provider<OverlayPresenter> overlayPresenterProvider;

    public CardRegistrationControllerMembersInjector(
            Provider<Toolbar> toolbarProvider,
            Provider<CardRegistrationPresenter> presenterProvider,
            Provider<OverlayPresenter> overlayPresenterProvider) {
        // These null checks run only when the JVM has assertions enabled.
        assert toolbarProvider != null;
        this.toolbarProvider = toolbarProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert overlayPresenterProvider != null;
        this.overlayPresenterProvider = overlayPresenterProvider;
    }

    public static MembersInjector<CardRegistrationController> create(
            Provider<Toolbar> toolbarProvider,
            Provider<CardRegistrationPresenter> presenterProvider,
            Provider<OverlayPresenter> overlayPresenterProvider) {
        return new CardRegistrationControllerMembersInjector(
                toolbarProvider, presenterProvider, overlayPresenterProvider);
    }

    @Override
    public void injectMembers(CardRegistrationController instance) {
        // A null instance is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The toolbar goes through the shared toolbar helper, and the two presenter fields follow.
        ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
        instance.presenter = presenterProvider.get();
        instance.overlayPresenter = overlayPresenterProvider.get();
    }
}

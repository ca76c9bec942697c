/*
 * Performs Dagger member injection for TicketDetailsController. It keeps a toolbar provider and a
 * presenter provider, and each injectMembers call first sets the toolbar through
 * ToolbarMembersInjector and then the presenter field. create is a static factory that only wraps
 * the constructor.
 */
package dk.velrilia.projects.dmm.ticket.details.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

import javax.inject.Provider;

public final class TicketDetailsMembersInjector
        implements MembersInjector<TicketDetailsController> {
    private final Provider<Toolbar> toolbarProvider;

    private final Provider<TicketDetailsPresenter> presenterProvider;

    public TicketDetailsMembersInjector(
            Provider<Toolbar> toolbarProvider,
            Provider<TicketDetailsPresenter> presenterProvider) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails on the first injection.
        assert toolbarProvider != null;
        this.toolbarProvider = toolbarProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TicketDetailsController> create(
            Provider<Toolbar> toolbarProvider,
            Provider<TicketDetailsPresenter> presenterProvider) {
        return new TicketDetailsMembersInjector(toolbarProvider, presenterProvider);
    }

    @Override
    public void injectMembers(TicketDetailsController instance) {
        // A null controller is rejected before either provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
        // Asks the provider on every injection; whether the controller gets a new presenter or a
        // shared one depends on how that provider is scoped.
        instance.presenter = presenterProvider.get();
    }
}

/*
 * Injects a TripsController's fields from two providers: first the toolbar through
 * ToolbarMembersInjector, then the presenter field. Each injectMembers call fetches fresh values
 * from the providers.
 */
package dk.velrilia.projects.dmm.traveltools.trips.presentation;

import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

import javax.inject.Provider;

public final class TripsControllerMembersInjector implements MembersInjector<TripsController> {
    private final Provider<Toolbar> toolbarProvider;
    private final Provider<TripsPresenter> presenterProvider;

    public TripsControllerMembersInjector(Provider<Toolbar> toolbarProvider, Provider<TripsPresenter> presenterProvider) {
        // Java assertions only run when enabled, so without them a null provider is stored as
        // given.
        assert toolbarProvider != null;
        this.toolbarProvider = toolbarProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<TripsController> create(Provider<Toolbar> toolbarProvider, Provider<TripsPresenter> presenterProvider) {
        return new TripsControllerMembersInjector(toolbarProvider, presenterProvider);
    }

    @Override
    public void injectMembers(TripsController instance) {
        // A null target is rejected before any provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
        // Writes the package-private field directly, so this class must stay in TripsController's
        // package.
        instance.presenter = presenterProvider.get();
    }
}

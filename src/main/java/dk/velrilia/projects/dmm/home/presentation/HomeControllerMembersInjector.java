/*
 * Fills HomeController's injectable fields from five providers. injectMembers first hands the
 * toolbar provider to ToolbarMembersInjector, then assigns the presenter, preferences, a second
 * toolbar reference, the analytics tracker and the snackbar, each taken from its provider at
 * injection time. Instances come from the static create method or from the constructor, which take
 * the providers in the same order.
 */
package dk.velrilia.projects.dmm.home.presentation;

import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;

import dagger.MembersInjector;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.prefs.Preferences;
import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

import javax.inject.Provider;

public final class HomeControllerMembersInjector implements MembersInjector<HomeController> {
    private final Provider<Toolbar> toolbarProvider;

    private final Provider<HomePresenter> presenterProvider;

    private final Provider<Preferences> featureFlagsProvider;

    private final Provider<Tracker> analyticsProvider;

    private final Provider<Snackbar> snackbarProvider;

    public HomeControllerMembersInjector(
            Provider<Toolbar> toolbarProvider,
            Provider<HomePresenter> presenterProvider,
            Provider<Preferences> featureFlagsProvider,
            Provider<Tracker> analyticsProvider,
            Provider<Snackbar> snackbarProvider) {
        // These assert checks take effect only when the JVM runs with assertions enabled;
        // otherwise a null provider surfaces later as a NullPointerException inside injectMembers.
        assert toolbarProvider != null;
        this.toolbarProvider = toolbarProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
        assert featureFlagsProvider != null;
        this.featureFlagsProvider = featureFlagsProvider;
        assert analyticsProvider != null;
        this.analyticsProvider = analyticsProvider;
        assert snackbarProvider != null;
        this.snackbarProvider = snackbarProvider;
    }

    @Override
    public void injectMembers(HomeController instance) {
        // Rejecting null here stops injection before any provider's get is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
        instance.presenter = presenterProvider.get();
        instance.featureFlags = featureFlagsProvider.get();
        // toolbarProvider is asked a second time, so whether toolbar2 is the same instance given
        // to ToolbarMembersInjector depends on how that provider is scoped.
        instance.toolbar2 = toolbarProvider.get();
        instance.analytics = analyticsProvider.get();
        instance.snackbar = snackbarProvider.get();
    }

    public static MembersInjector<HomeController> create(
            Provider<Toolbar> toolbarProvider,
            Provider<HomePresenter> presenterProvider,
            Provider<Preferences> featureFlagsProvider,
            Provider<Tracker> analyticsProvider,
            Provider<Snackbar> snackbarProvider) {
        // Static entry point that returns the injector typed as the MembersInjector interface.
        return new HomeControllerMembersInjector(
                toolbarProvider,
                presenterProvider,
                featureFlagsProvider,
                analyticsProvider,
                snackbarProvider);
    }
}

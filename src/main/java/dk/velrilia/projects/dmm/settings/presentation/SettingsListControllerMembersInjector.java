package dk.velrilia.projects.dmm.settings.presentation;

import android.support.v7.widget.Toolbar;

import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

/**
 * Fills the controller's toolbar and presenter fields from the providers.
 */
public final class SettingsListControllerMembersInjector
        implements dagger.MembersInjector<SettingsListController> {
    private final javax.inject.Provider<Toolbar> toolbarProvider;
    private final javax.inject.Provider<SettingsPresenter> presenterProvider;

    public SettingsListControllerMembersInjector(javax.inject.Provider<Toolbar> toolbarProvider,
                                                 javax.inject.Provider<SettingsPresenter> presenterProvider) {
        // Asserts run only with -ea. Otherwise a null provider is accepted and fails later in
        // injectMembers.
        assert toolbarProvider != null;
        this.toolbarProvider = toolbarProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<SettingsListController> create(
            javax.inject.Provider<Toolbar> toolbarProvider, javax.inject.Provider<SettingsPresenter> presenterProvider) {
        return new SettingsListControllerMembersInjector(toolbarProvider, presenterProvider);
    }

    @Override
    public void injectMembers(SettingsListController instance) {
        // Rejects a null instance with an explicit message instead of failing on the first field
        // write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
        // Calls the provider on each injection. The field is package-private so this class can
        // assign it.
        instance.presenter = presenterProvider.get();

    }
}

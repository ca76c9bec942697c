package dk.velrilia.projects.dmm.settings.presentation;

import android.support.v7.widget.Toolbar;

import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

public final class SettingsListControllerMembersInjector
        implements a.b_2<SettingsListController> {
    private final javax.a.a_2<Toolbar> toolbarProvider;
    private final javax.a.a_2<SettingsPresenter> presenterProvider;

    public SettingsListControllerMembersInjector(javax.a.a_2<Toolbar> toolbarProvider,
                                                 javax.a.a_2<SettingsPresenter> presenterProvider) {
        assert toolbarProvider != null;
        this.toolbarProvider = toolbarProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static a.b_2<SettingsListController> create(
            javax.a.a_2<Toolbar> toolbarProvider, javax.a.a_2<SettingsPresenter> presenterProvider) {
        return new SettingsListControllerMembersInjector(toolbarProvider, presenterProvider);
    }

    @Override
    public void a(SettingsListController instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
        instance.presenter = presenterProvider.a();

    }
}

package dk.velrilia.projects.dmm.traveltools.suggestions.presentation;

import android.support.v7.widget.Toolbar;

import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

public final class SuggestionsControllerMembersInjector implements a.b_2<SuggestionsController> {

    private final javax.a.a_2<Toolbar> toolbarProvider;
    private final javax.a.a_2<SuggestionsPresenter> presenterProvider;

    public SuggestionsControllerMembersInjector(javax.a.a_2<Toolbar> toolbarProvider, javax.a.a_2<SuggestionsPresenter> presenterProvider) {
        assert toolbarProvider != null;
        this.toolbarProvider = toolbarProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static a.b_2<SuggestionsController> create(javax.a.a_2<Toolbar> toolbarProvider, javax.a.a_2<SuggestionsPresenter> presenterProvider) {
        return new SuggestionsControllerMembersInjector(toolbarProvider, presenterProvider);
    }

    @Override
    public void a(SuggestionsController instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
        instance.presenter = presenterProvider.a();
    }
}

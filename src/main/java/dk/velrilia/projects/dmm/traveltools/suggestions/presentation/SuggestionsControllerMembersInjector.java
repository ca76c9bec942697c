/*
 * Fills SuggestionsController's injected fields for Dagger: the toolbar goes through
 * ToolbarMembersInjector, and the presenter comes straight from its provider. The constructor only
 * stores the two providers. Each injectMembers call asks them for values at that moment.
 */
package dk.velrilia.projects.dmm.traveltools.suggestions.presentation;

import android.support.v7.widget.Toolbar;

import dk.velrilia.projects.dmm.common.presentation.ToolbarMembersInjector;

public final class SuggestionsControllerMembersInjector implements dagger.MembersInjector<SuggestionsController> {

    private final javax.inject.Provider<Toolbar> toolbarProvider;
    private final javax.inject.Provider<SuggestionsPresenter> presenterProvider;

    public SuggestionsControllerMembersInjector(javax.inject.Provider<Toolbar> toolbarProvider, javax.inject.Provider<SuggestionsPresenter> presenterProvider) {
        // These asserts run only when the JVM has assertions enabled. Without them, a null
        // provider fails later, on injection.
        assert toolbarProvider != null;
        this.toolbarProvider = toolbarProvider;
        assert presenterProvider != null;
        this.presenterProvider = presenterProvider;
    }

    public static dagger.MembersInjector<SuggestionsController> create(javax.inject.Provider<Toolbar> toolbarProvider, javax.inject.Provider<SuggestionsPresenter> presenterProvider) {
        return new SuggestionsControllerMembersInjector(toolbarProvider, presenterProvider);
    }

    @Override
    public void injectMembers(SuggestionsController instance) {
        // A null controller fails here with an explicit message before either provider is used.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        ToolbarMembersInjector.injectToolbar(instance, toolbarProvider);
        instance.presenter = presenterProvider.get();
    }
}

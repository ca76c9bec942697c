/*
 * Builds SuggestionsPresenter instances for Dagger. Each get or providePresenter call creates a
 * new presenter from a tracker and request taken from the providers at that moment. It then runs
 * the members injector on the presenter, so any injected fields are filled after construction.
 */
package dk.velrilia.projects.dmm.traveltools.suggestions.presentation;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.traveltools.suggestions.request.SuggestionsRequest;

public final class SuggestionsPresenterFactory implements dagger.internal.Factory {

    private final dagger.MembersInjector<SuggestionsPresenter> membersInjector;
    private final javax.inject.Provider<Tracker> trackerProvider;
    private final javax.inject.Provider<SuggestionsRequest> useCaseProvider;

    public SuggestionsPresenterFactory(dagger.MembersInjector<SuggestionsPresenter> membersInjector, javax.inject.Provider<Tracker> trackerProvider, javax.inject.Provider<SuggestionsRequest> useCaseProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    public static dagger.internal.Factory<SuggestionsPresenter> create(dagger.MembersInjector<SuggestionsPresenter> membersInjector, javax.inject.Provider<Tracker> trackerProvider, javax.inject.Provider<SuggestionsRequest> useCaseProvider) {
        return new SuggestionsPresenterFactory(membersInjector, trackerProvider, useCaseProvider);
    }

    @Override
    public Object get() {
        // The untyped get only delegates, so both entry points give the same kind of fully
        // injected presenter.
        return providePresenter();
    }

    public SuggestionsPresenter providePresenter() {
        // The presenter's constructor is package-private, so creation has to happen from inside
        // this package.
        return dagger.internal.MembersInjectors.injectMembers(membersInjector, new SuggestionsPresenter(trackerProvider.get(), useCaseProvider.get()));
    }
}

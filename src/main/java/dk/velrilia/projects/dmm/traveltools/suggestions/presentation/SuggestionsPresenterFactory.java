package dk.velrilia.projects.dmm.traveltools.suggestions.presentation;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.traveltools.suggestions.request.SuggestionsRequest;

public final class SuggestionsPresenterFactory implements a.b.c_2 {

    private final a.b_2<SuggestionsPresenter> membersInjector;
    private final javax.a.a_2<Tracker> trackerProvider;
    private final javax.a.a_2<SuggestionsRequest> useCaseProvider;

    public SuggestionsPresenterFactory(a.b_2<SuggestionsPresenter> membersInjector, javax.a.a_2<Tracker> trackerProvider, javax.a.a_2<SuggestionsRequest> useCaseProvider) {
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert trackerProvider != null;
        this.trackerProvider = trackerProvider;
        assert useCaseProvider != null;
        this.useCaseProvider = useCaseProvider;
    }

    public static a.b.c_2<SuggestionsPresenter> create(a.b_2<SuggestionsPresenter> membersInjector, javax.a.a_2<Tracker> trackerProvider, javax.a.a_2<SuggestionsRequest> useCaseProvider) {
        return new SuggestionsPresenterFactory(membersInjector, trackerProvider, useCaseProvider);
    }

    @Override
    public Object a() {
        return providePresenter();
    }

    public SuggestionsPresenter providePresenter() {
        return a.b.e_2.a(membersInjector, new SuggestionsPresenter(trackerProvider.a(), useCaseProvider.a()));
    }
}

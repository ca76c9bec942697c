package dk.velrilia.projects.dmm.traveltools.suggestions.presentation;

import android.text.TextUtils;

import com.velrilia.ssg.retrofit2.SsgResponse;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.traveltools.suggestions.model.Suggestion;
import dk.velrilia.projects.dmm.traveltools.suggestions.request.SuggestionsRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.m;

public class SuggestionsPresenter extends WeakViewHolder<SuggestionsView> implements BooleanCallback {

    private Tracker tracker;
    private rx.h.b_2 subscriptions;

    private final SuggestionsRequest useCase;

    SuggestionsPresenter(Tracker tracker, SuggestionsRequest useCase) {
        this.tracker = tracker;
        this.useCase = useCase;
        subscriptions = new rx.h.b_2();
    }

    @Override
    public void attachView(SuggestionsView view) {
        super.attachView(view);
        tracker.track("nav_travel_tools_maps");
        // Debounce the typed query and switch to a search for the latest text
        m subscription = view.queryChanges()
                .a(400L, TimeUnit.MILLISECONDS)
                .a(rx.a.b.a_2.a())
                .o(new rx.c.f_2() {
                    public rx.f_2<SsgResponse<List<Suggestion>>> search(CharSequence query) {
                        if (hasView()) {
                            if (!TextUtils.isEmpty(query)) {
                                getView().showClearButton();
                                useCase.setQuery(query);
                                return useCase.execute()
                                        .b(new rx.c.a_2() {
                                            @Override
                                            public void a() {
                                                onResult(true);
                                            }
                                        })
                                        .a(new rx.c.b_2() {
                                            public void onError(Throwable e) {
                                                onResult(false);
                                            }

                                            @Override
                                            public void call(Object o) {
                                                onError((Throwable) o);
                                            }
                                        });
                            } else {
                                getView().showMap();
                            }
                        }
                        return rx.f_2.d();
                    }

                    @Override
                    public Object call(Object o) {
                        return search((CharSequence) o);
                    }
                })
                .b(new ErrorSubscriber(view) {
                    public void onResponse(SsgResponse<List<Suggestion>> response) {
                        if (SuggestionsPresenter.this.hasView()) {
                            SuggestionsPresenter.this.onResult(false);
                            SuggestionsPresenter.this.getView().showSuggestions(response.response().d());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((SsgResponse) o);
                    }
                });
        subscriptions.a(subscription);
    }

    public void onResult(boolean result) {
        if (hasView()) {
            getView().onResult(result);
        }
    }

    @Override
    public void clearView(boolean retainInstance) {
        subscriptions.a();
        super.clearView(retainInstance);
    }
}

/*
 * Turns the text typed into the search field into suggestion lookups, and pushes progress, errors
 * and results back to the attached SuggestionsView. attachView subscribes to the view's query
 * stream and keeps that subscription in a CompositeSubscription until clearView clears it. Every
 * callback checks hasView first, because the view may have gone in the meantime. One
 * SuggestionsRequest is reused for every search, so its query is set right before execute.
 */
package dk.velrilia.projects.dmm.traveltools.suggestions.presentation;

import android.text.TextUtils;

import com.velrilia.ssg.retrofit2.SsgResponse;
import com.velrilia.ssg.retrofit2.adapter.ErrorKind;

import dk.velrilia.projects.dmm.analytics.tracking.Tracker;
import dk.velrilia.projects.dmm.common.BooleanCallback;
import dk.velrilia.projects.dmm.common.presentation.DismissCallback;
import dk.velrilia.projects.dmm.common.presentation.ErrorSubscriber;
import dk.velrilia.projects.dmm.common.presentation.WeakViewHolder;
import dk.velrilia.projects.dmm.traveltools.suggestions.model.Suggestion;
import dk.velrilia.projects.dmm.traveltools.suggestions.request.SuggestionsRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Subscription;

public class SuggestionsPresenter extends WeakViewHolder<SuggestionsView> implements BooleanCallback {

    private Tracker tracker;
    private rx.subscriptions.CompositeSubscription subscriptions;

    private final SuggestionsRequest useCase;

    SuggestionsPresenter(Tracker tracker, SuggestionsRequest useCase) {
        this.tracker = tracker;
        this.useCase = useCase;
        subscriptions = new rx.subscriptions.CompositeSubscription();
    }

    @Override
    public void attachView(SuggestionsView view) {
        super.attachView(view);
        // Counted as a screen view on every attach, including re-attaches.
        tracker.track("nav_travel_tools_suggestions");
        // Debounce the typed query and switch to a search for the latest text
        Subscription subscription = view.queryChanges()
                .debounce(400L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .switchMap(new rx.functions.Func1() {
                    // switchMap calls this with each query that stayed unchanged for 400 ms, so
                    // typing "o", "od", "ode" quickly gives one search for "ode". It also drops a
                    // search still running when a newer query arrives, so stale results never
                    // replace newer ones. The debounce timer fires off the main thread, hence
                    // observeOn before any view is touched.
                    public rx.Observable<SsgResponse<List<Suggestion>>> search(CharSequence query) {
                        if (hasView()) {
                            if (!TextUtils.isEmpty(query)) {
                                getView().showClearButton();
                                // The shared request must hold the new query before execute builds
                                // the search.
                                useCase.setQuery(query);
                                return useCase.execute()
                                        .doOnSubscribe(new rx.functions.Action0() {
                                            @Override
                                            public void call() {
                                                onResult(true);
                                            }
                                        })
                                        .doOnError(new rx.functions.Action1() {
                                            public void onError(Throwable e) {
                                                // Progress is hidden first. onErrorResumeNext then
                                                // turns the failure into an empty stream, so the
                                                // outer subscription stays alive and later typing
                                                // still searches.
                                                onResult(false);
                                                if (hasView()) {
                                                    getView().showError(ErrorKind.from(e), e, DismissCallback.NO_OP);
                                                }
                                            }

                                            @Override
                                            public void call(Object o) {
                                                onError((Throwable) o);
                                            }
                                        })
                                        .onErrorResumeNext(rx.Observable.<SsgResponse<List<Suggestion>>>empty());
                            } else {
                                // Empty text sends the screen back to the map and starts no
                                // search.
                                getView().showMap();
                            }
                        }
                        // Reached with no view attached or with empty text. An empty Observable
                        // emits nothing, so the subscriber is not called.
                        return rx.Observable.empty();
                    }

                    @Override
                    public Object call(Object o) {
                        return search((CharSequence) o);
                    }
                })
                .subscribe(new ErrorSubscriber(view) {
                    public void onResponse(SsgResponse<List<Suggestion>> response) {
                        if (SuggestionsPresenter.this.hasView()) {
                            // Only a finished search gets here. Progress is switched off before
                            // the response body's list is shown.
                            SuggestionsPresenter.this.onResult(false);
                            SuggestionsPresenter.this.getView().showSuggestions(response.response().body());
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        onResponse((SsgResponse) o);
                    }
                });
        subscriptions.add(subscription);
    }

    public void onResult(boolean result) {
        if (hasView()) {
            getView().onResult(result);
        }
    }

    @Override
    public void clearView(boolean retainInstance) {
        // clear() unsubscribes the query stream but, unlike unsubscribe(), leaves the composite
        // usable for the next attachView.
        subscriptions.clear();
        super.clearView(retainInstance);
    }
}

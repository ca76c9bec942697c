/*
 * Command that fetches location suggestions for a text query and converts them to the map's
 * Suggestion model. Callers set the query with setQuery before the command builds its observable.
 * buildObservable then calls the travel API and resubscribes according to the RequestScheduler's
 * retry handler. It maps the entity list to Suggestions and carries the original HTTP error
 * alongside.
 */
package dk.velrilia.projects.dmm.traveltools.suggestions.request;

import com.velrilia.common.reactive.command.Command;
import com.velrilia.common.core.request.RequestScheduler;
import com.velrilia.common.scheduling.SchedulerProvider;
import com.velrilia.ssg.retrofit2.SsgResponse;

import dk.velrilia.projects.dmm.common.checks.Preconditions;
import dk.velrilia.projects.dmm.common.network.api.TravelApi;
import dk.velrilia.projects.dmm.traveltools.suggestions.entity.SuggestionEntity;
import dk.velrilia.projects.dmm.traveltools.suggestions.model.Suggestion;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

public class SuggestionsRequest extends Command<SsgResponse<List<Suggestion>>> {

    private final TravelApi suggestionsApi;
    private final RequestScheduler scheduler;

    /**
     * Null until setQuery runs; it is read only when the observable is built, so a later setQuery
     * affects only later builds.
     */
    private CharSequence query;

    SuggestionsRequest(TravelApi suggestionsApi, SchedulerProvider schedulerProvider,
                              RequestScheduler scheduler) {
        super(schedulerProvider);

        this.suggestionsApi = suggestionsApi;
        this.scheduler = scheduler;
    }

    @Override
    protected Observable<SsgResponse<List<Suggestion>>> buildObservable() {
        // Fails before any network call if setQuery was never called.
        Preconditions.checkNotNull(query, "Must set query. Did you call init()?");

        return suggestionsApi.searchLocations(query)
                .retryWhen(scheduler.get())
                .flatMap(new Func1<SsgResponse<List<SuggestionEntity>>, Observable<SsgResponse<List<Suggestion>>>>() {
                    @Override
                    public Observable<SsgResponse<List<Suggestion>>> call(SsgResponse<List<SuggestionEntity>> listSsgResponse) {
                        List<Suggestion> mappedSuggestions = new ArrayList<>();
                        // A null body maps to an empty list rather than to null.
                        if (listSsgResponse.response().body() != null) {
                            for (SuggestionEntity location : listSsgResponse.response().body()) {
                                mappedSuggestions.add(Suggestion.fromEntity(location));
                            }
                        }

                        // The rebuilt response is always a Retrofit success wrapping the mapped
                        // list; any error from the original call passes on only through httpError.
                        return Observable.just(SsgResponse.create(Response.success(mappedSuggestions),
                                listSsgResponse.httpError()));
                    }
                });
    }

    public void setQuery(CharSequence query) {
        this.query = query;
    }
}
